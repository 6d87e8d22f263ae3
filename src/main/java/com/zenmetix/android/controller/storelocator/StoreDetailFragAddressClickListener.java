package com.zenmetix.android.controller.storelocator;

import android.view.View;

/**
 * Sends clicks on the address text to onGoToMap, opening a map search for the store address.
 */
final class StoreDetailFragAddressClickListener implements View.OnClickListener
{

    final StoreDetailFrag target;

    StoreDetailFragAddressClickListener(StoreDetailFrag storedetailfrag)
    {
        target = storedetailfrag;
    }

    @Override
    public final void onClick(View view)
    {
        target.onGoToMap(view);
    }
}
