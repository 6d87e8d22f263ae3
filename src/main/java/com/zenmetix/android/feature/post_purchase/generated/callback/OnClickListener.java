/*
 * Stores its listener and id when built; onClick passes the stored id and the clicked view on, so
 * one Listener can tell many views apart.
 */
package com.zenmetix.android.feature.post_purchase.generated.callback;

import android.view.View;

/**
 * A click listener of a data-binding layout: hands the click to its binding with the id of the
 * expression it stands for.
 */
public final class OnClickListener implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    public interface Listener {
        void onClick(int sourceId, View view);
    }
}
