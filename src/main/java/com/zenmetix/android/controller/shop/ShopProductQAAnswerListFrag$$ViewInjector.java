package com.zenmetix.android.controller.shop;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class ShopProductQAAnswerListFrag$$ViewInjector {
    public static void inject(Finder finder, final com.zenmetix.android.controller.shop.ShopProductQAAnswerListFrag target, Object source) {
        View view;

        // The phone button is required. If the layout does not contain this id, binding throws
        // instead of leaving the button without a handler.
        view = finder.findById(source, 2131231703);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231703' for method 'helpNumberClicked' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new View.OnClickListener() {
                @Override public final void onClick(
                    android.view.View p0
                ) {
                    target.helpNumberClicked(p0);
                }
            });
    }

    /**
     * Nothing is stored on the fragment, so there is nothing to clear.
     */
    public static void reset(com.zenmetix.android.controller.shop.ShopProductQAAnswerListFrag target) {
    }
}
