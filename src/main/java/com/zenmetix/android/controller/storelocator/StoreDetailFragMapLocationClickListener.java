package com.zenmetix.android.controller.storelocator;

import android.view.View;

/**
 * Sends clicks on the map thumbnail to onGoToMap, opening a map search for the store.
 */
final class StoreDetailFragMapLocationClickListener implements View.OnClickListener
{

    final StoreDetailFrag target;

    StoreDetailFragMapLocationClickListener(StoreDetailFrag storedetailfrag)
    {
        target = storedetailfrag;
    }

    @Override
    public final void onClick(View view)
    {
        target.onGoToMap(view);
    }
}
