package com.zenmetix.android.controller.storelocator;

import android.view.View;

/**
 * Sends clicks on the terms link to onTerms, which shows the in-store pickup terms.
 */
final class StoreDetailFragTermsClickListener implements View.OnClickListener
{

    final StoreDetailFrag target;

    StoreDetailFragTermsClickListener(StoreDetailFrag storedetailfrag)
    {
        target = storedetailfrag;
    }

    @Override
    public final void onClick(View view)
    {
        target.onTerms(view);
    }
}
