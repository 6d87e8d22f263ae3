package com.zenmetix.android.controller.storelocator;

import android.view.View;

/**
 * Sends clicks on the view-map row to onISM, the same handler as the map image.
 */
final class StoreDetailFragViewInStoreMapClickListener implements View.OnClickListener
{

    final StoreDetailFrag target;

    StoreDetailFragViewInStoreMapClickListener(StoreDetailFrag storedetailfrag)
    {
        target = storedetailfrag;
    }

    @Override
    public final void onClick(View view)
    {
        target.onISM(view);
    }
}
