package com.zenmetix.android.controller.storelocator;

import android.view.View;

/**
 * Sends clicks on the store details button to onStoreDetails, which opens driving directions.
 */
final class StoreDetailFragStoreDetailsClickListener implements View.OnClickListener
{

    final StoreDetailFrag target;

    StoreDetailFragStoreDetailsClickListener(StoreDetailFrag storedetailfrag)
    {
        target = storedetailfrag;
    }

    @Override
    public final void onClick(View view)
    {
        target.onStoreDetails(view);
    }
}
