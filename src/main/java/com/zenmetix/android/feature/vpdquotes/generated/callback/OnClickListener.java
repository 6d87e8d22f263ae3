package com.zenmetix.android.feature.vpdquotes.generated.callback;

/**
 * Forwards a view click to a shared listener, tagged with the source id fixed at construction.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public final void onClick(android.view.View callbackArg_0) {
        // The source id tells the listener which view fired when several share one listener.
        mListener.onItemClick(mSourceId, callbackArg_0);
    }

    public static interface Listener {
        void onItemClick(int sourceId, android.view.View callbackArg);
    }
}
