/*
 * Adds no behaviour to AppCompatTextView. Only the two-argument constructor exists, so it is meant
 * to be inflated from layout XML.
 */
package cn.sd.ld.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Status text shown in place of a list (see status.StatusHelperFactory).
 */
public class NoticeView extends AppCompatTextView {
    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
