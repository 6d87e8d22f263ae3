package com.zenmetix.android.controller.storelocator;

import android.view.View;

/**
 * Sends clicks on the change-store link to the fragment, which opens store search.
 */
final class StoreDetailFragChangeStoreClickListener implements View.OnClickListener
{

    final StoreDetailFrag target;

    StoreDetailFragChangeStoreClickListener(StoreDetailFrag storedetailfrag)
    {
        target = storedetailfrag;
    }

    @Override
    public final void onClick(View view)
    {
        target.changeStore(view);
    }
}
