package com.zenmetix.android.controller.storelocator;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;

/**
 * Binds the four required views in the flipper layout, failing fast with IllegalStateException if
 * any id is missing. The tab views also forward clicks to onMapClick and onListClick.
 */
public class StoreFindFrag$$ViewInjector {
    public static void inject(Finder finder, final StoreFindFrag target, Object source) {
        View view;
        view = finder.findById(source, R.id.store_viewflipper);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + R.id.store_viewflipper + "' for field 'viewFlipper' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.viewFlipper = (ViewFlipper) view;
        view = finder.findById(source, R.id.store_loc);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + R.id.store_loc + "' for field 'locationLinearLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.locationLinearLayout = (LinearLayout) view;
        view = finder.findById(source, R.id.map_tab);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + R.id.map_tab + "' for field 'mapTab' and method 'onMapClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The map tab field is set before its click listener is attached, so onMapClick can rely
        // on mapTab and the other fields bound before it.
        target.mapTab = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                target.onMapClick(v);
            }
        });
        view = finder.findById(source, R.id.list_tab);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + R.id.list_tab + "' for field 'listTab' and method 'onListClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.listTab = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                target.onListClick(v);
            }
        });
    }

    /**
     * Clears only the view fields, not the click listeners. Fragment code must not touch these
     * views after reset.
     */
    public static void reset(StoreFindFrag target) {
        target.viewFlipper = null;
        target.locationLinearLayout = null;
        target.mapTab = null;
        target.listTab = null;
    }
}
