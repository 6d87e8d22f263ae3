package com.zenmetix.android.view;

import android.view.View;

/**
 * Forwards clicks on the change-store view to onChangeStore.
 */
final class StoreHeader$$ViewInjector$1 implements android.view.View.OnClickListener {
    final StoreHeader target;

    StoreHeader$$ViewInjector$1(StoreHeader header) {
        target = header;
    }

    @Override
    public final void onClick(View view) {
        target.onChangeStore(view);
    }
}
