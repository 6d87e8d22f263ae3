package com.zenmetix.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StoreHeader$$ViewInjector {
    /**
     * Every view is required: a missing one throws IllegalStateException and stops the bindings
     * that follow it.
     */
    public static void inject(ButterKnife.Finder finder, final StoreHeader target,
                              Object source) {
        View localView;
        if ((localView = finder.findById(source, 2131231778)) == null) {
            throw new IllegalStateException(
                    "Required view with id '2131231778' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.title = ((TextView)localView);
        if ((localView = finder.findById(source, 2131231019)) == null) {
            throw new IllegalStateException(
                    "Required view with id '2131231019' for field 'storeName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.storeName = ((TextView)localView);
        if ((localView = finder.findById(source, 2131231020)) == null) {
            throw new IllegalStateException(
                    "Required view with id '2131231020' for method 'onChangeStore' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The listener holds the header, so the bound view keeps a reference to the fragment.
        // Forwards clicks on the change-store view to onChangeStore.
        localView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                target.onChangeStore(view);
            }
        });
    }

    /**
     * Clears only the two fields; the click listener stays on its view.
     */
    public static void reset(StoreHeader target) {
        target.title = null;
        target.storeName = null;
    }
}
