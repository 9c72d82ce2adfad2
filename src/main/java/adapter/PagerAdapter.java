/*
 * Gives ViewPager2 the fragment instance at each position of a list supplied up front; the list's
 * size is the page count.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages, one for each fragment of the list.
 */
public class PagerAdapter<T extends Fragment> extends FragmentStateAdapter {
    public List<T> fragments;

    public PagerAdapter(@NonNull FragmentActivity activity, List<T> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    public List<T> getFragments() {
        return fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the listed instance itself rather than a new one, so the fragments a caller
        // reads through getFragments are the pages shown.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
