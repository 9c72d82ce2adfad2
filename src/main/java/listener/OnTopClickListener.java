/*
 * TitleBar2View implements this and receives the clicked view and the tab position, 0 or 1.
 */
package listener;

import android.view.View;

public interface OnTopClickListener {
    void onClickItem(View v, int position);
}
