/*
 * Reserves divider_height pixels below every child in getItemOffsets and paints that strip in
 * onDraw, from the list's left padding to its right padding, in the divider colour. Both the
 * dimension and the colour are read from resources on every call.
 */
package adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prince.wz.R;

/**
 * A thin line under each item of a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom is offset, so the last item also gets a strip below it.
        outRect.set(0, 0, 0, parent.getResources().getDimensionPixelSize(R.dimen.divider_height));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int height = parent.getResources().getDimensionPixelSize(R.dimen.divider_height);
        paint.setColor(parent.getResources().getColor(R.color.divider));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Drawn beneath the children, into the gap that getItemOffsets reserved, starting at
            // the child's bottom edge.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
