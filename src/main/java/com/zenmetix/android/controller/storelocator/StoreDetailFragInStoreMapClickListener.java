package com.zenmetix.android.controller.storelocator;

import android.view.View;

/**
 * Sends clicks on the in-store map image to onISM, which requires a current store.
 */
final class StoreDetailFragInStoreMapClickListener implements View.OnClickListener
{

    final StoreDetailFrag target;

    StoreDetailFragInStoreMapClickListener(StoreDetailFrag storedetailfrag)
    {
        target = storedetailfrag;
    }

    @Override
    public final void onClick(View view)
    {
        target.onISM(view);
    }
}
