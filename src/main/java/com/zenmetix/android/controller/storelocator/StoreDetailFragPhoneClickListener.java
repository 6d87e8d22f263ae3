package com.zenmetix.android.controller.storelocator;

import android.view.View;

/**
 * Sends phone number clicks to onDial, which starts dialing the store.
 */
final class StoreDetailFragPhoneClickListener implements View.OnClickListener
{

    final StoreDetailFrag target;

    StoreDetailFragPhoneClickListener(StoreDetailFrag storedetailfrag)
    {
        target = storedetailfrag;
    }

    @Override
    public final void onClick(View view)
    {
        target.onDial(view);
    }
}
