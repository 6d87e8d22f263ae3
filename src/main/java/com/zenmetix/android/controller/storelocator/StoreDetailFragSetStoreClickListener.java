package com.zenmetix.android.controller.storelocator;

import android.view.View;

/**
 * Sends set-store button clicks to setAsMyStore, which may confirm the choice first.
 */
final class StoreDetailFragSetStoreClickListener implements View.OnClickListener
{

    final StoreDetailFrag target;

    StoreDetailFragSetStoreClickListener(StoreDetailFrag storedetailfrag)
    {
        target = storedetailfrag;
    }

    @Override
    public final void onClick(View view)
    {
        target.setAsMyStore(view);
    }
}
