/*
 * Forwards a view's click to one listener together with a fixed source id. A single binding can
 * then serve many clickable views and tell them apart by that id.
 */
package com.zenmetix.android.feature.wallet.generated.callback;

import android.view.View;

/**
 * The data-binding compiler's click callback: hands a view's click to its binding with the id of
 * the listener the layout gave it.
 */
public final class OnClickListener implements View.OnClickListener {

    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // Passes the id given at construction, not the view's own id.
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
