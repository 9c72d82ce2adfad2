/*
 * A two-tab title bar. A tab click updates which tab looks selected and passes the tab index to an
 * OnTitleChangeListener. The layout is inflated into this FrameLayout through view binding. The
 * chained setters fill in the left and right texts, and the back icon finishes the hosting
 * activity.
 */
package cn.sd.ld.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.sd.ld.databinding.ViewTitleBar2LayoutBinding;

import com.prince.wz.R;

import listener.OnTopClickListener;

/**
 * Title bar with a back button and two tabs (left item 0, right item 1); the left one starts selected.
 */
public class TitleBar2View extends FrameLayout implements OnTopClickListener {
    public ViewTitleBar2LayoutBinding binding;
    public OnTitleChangeListener listener;

    public TitleBar2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewTitleBar2LayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvLeft.setOnClickListener(v -> onClickItem(v, 0));
        binding.tvRight.setOnClickListener(v -> onClickItem(v, 1));
        binding.ivBack.setOnClickListener(v -> {
            Context c = getContext();
            // The view's context may be a wrapper around the activity, so the chain of base
            // contexts is walked until an Activity turns up. If none does, the click does nothing.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
        // The first selection goes through select rather than onClickItem, so no listener is
        // notified during construction.
        select(0);
    }

    public TitleBar2View setLeftItem(String text) {
        binding.tvLeft.setText(text);
        return this;
    }

    public TitleBar2View setRightItem(String text) {
        binding.tvRight.setText(text);
        return this;
    }

    public void setOnTitleChangeListener(OnTitleChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Both tab clicks come here. The tab is selected first and then its index is reported, even
     * when that tab was already selected.
     */
    @Override
    public void onClickItem(View v, int position) {
        select(position);
        if (listener != null) {
            listener.onTitleChange(position);
        }
    }

    /**
     * Any position other than 0 or 1 leaves both tabs unselected.
     */
    private void select(int position) {
        mark(binding.tvLeft, position == 0);
        mark(binding.tvRight, position == 1);
    }

    private void mark(TextView tab, boolean selected) {
        tab.setSelected(selected);
        tab.setTextColor(getResources().getColor(selected ? R.color.colorPrimary_main : R.color.theme_text_color));
    }

    public interface OnTitleChangeListener {
        void onTitleChange(int position);
    }
}
