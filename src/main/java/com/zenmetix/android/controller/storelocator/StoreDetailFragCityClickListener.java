package com.zenmetix.android.controller.storelocator;

import android.view.View;

/**
 * Sends clicks on the city, state and zip line to the same onGoToMap handler.
 */
final class StoreDetailFragCityClickListener implements View.OnClickListener
{

    final StoreDetailFrag target;

    StoreDetailFragCityClickListener(StoreDetailFrag storedetailfrag)
    {
        target = storedetailfrag;
    }

    @Override
    public final void onClick(View view)
    {
        target.onGoToMap(view);
    }
}
