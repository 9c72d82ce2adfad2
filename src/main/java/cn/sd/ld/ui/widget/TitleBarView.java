/*
 * A title bar inflated through view binding. Callers set the title, show images or right text with
 * their click handlers, and toggle the red dot. Every image setter goes through showImage, which
 * sets the drawable, makes the view visible and binds its listener in one step. setLeftBackImage
 * wires the left image to finish the hosting activity.
 */
package cn.sd.ld.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.sd.ld.databinding.ViewTitleBarLayoutBinding;

import com.prince.wz.R;

/**
 * Title bar: a title, a left image (back by default), right text, two right images and a red dot.
 */
public class TitleBarView extends FrameLayout {
    public ViewTitleBarLayoutBinding binding;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewTitleBarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setLeftBackImage() {
        setLeftImage(R.mipmap.ic_back, v -> {
            Context context = getContext();
            // Unwraps ContextWrapper layers until the Activity is found, since the view may have
            // been inflated with a wrapped context. With no Activity the click is ignored.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    public void setLeftImage(int resId, OnClickListener listener) {
        showImage(binding.ivBack, resId, listener);
    }

    public void setRightImage(int resId, OnClickListener listener) {
        showImage(binding.ivRight, resId, listener);
    }

    public void setScanView(int resId, OnClickListener listener) {
        showImage(binding.ivRightSys, resId, listener);
    }

    public void setRightText(String text) {
        // Setting the text also makes the label visible. Its click handler is set separately,
        // through setRightOnClick.
        binding.tvRight.setText(text);
        binding.tvRight.setVisibility(VISIBLE);
    }

    public void setRightOnClick(OnClickListener listener) {
        binding.tvRight.setOnClickListener(listener);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setRedShow(int visibility) {
        binding.vRed.setVisibility(visibility);
    }

    private void showImage(ImageView view, int resId, OnClickListener listener) {
        view.setImageResource(resId);
        view.setVisibility(VISIBLE);
        view.setOnClickListener(listener);
    }
}
