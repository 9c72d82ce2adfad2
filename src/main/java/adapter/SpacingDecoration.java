/*
 * Adds a left offset of space pixels to every item except the first, so n items get n - 1 gaps.
 */
package adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given space between neighbouring items of a horizontal list.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public SpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With space 8, item 0 gets a left offset of 0 and items 1 and 2 get 8. A view being
        // removed reports NO_POSITION (-1) and, like position 0, gets no offset.
        outRect.set(parent.getChildAdapterPosition(view) > 0 ? space : 0, 0, 0, 0);
    }
}
