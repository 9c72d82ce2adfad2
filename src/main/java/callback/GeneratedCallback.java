/*
 * Forwards a view click to one shared Listener along with the source id fixed at construction, so
 * a single listener can serve many views and tell them apart by that number.
 */
package callback;

import android.view.View;

/**
 * Click listener the data bindings hand to their views; it reports the click with its source id.
 */
public final class GeneratedCallback implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public GeneratedCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
