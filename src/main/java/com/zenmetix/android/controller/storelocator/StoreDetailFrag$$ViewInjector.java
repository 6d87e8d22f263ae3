package com.zenmetix.android.controller.storelocator;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.R;
import com.zenmetix.android.view.AspectRatioImageView;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledTextView;

public class StoreDetailFrag$$ViewInjector {
    /**
     * Looks up every bound view in source and wires its click handler. Any missing view throws
     * IllegalStateException, so all these ids must exist in the layout.
     */
    public static void inject(Finder finder, StoreDetailFrag target, Object source) {
        View view;
        view = finder.findById(source, R.id.storeName);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.storeName
                            + "' for field 'storeName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.storeName = (StyledTextView) view;

        view = finder.findById(source, R.id.storeOpenUntil);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.storeOpenUntil
                            + "' for field 'storeOpenUntil' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.storeOpenUntil = (StyledTextView) view;

        view = finder.findById(source, R.id.address);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.address
                            + "' for field 'address' and method 'onGoToMap' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.address = (TextView) view;
        // Address, city line and map thumbnail all open the same map search through onGoToMap.
        view.setOnClickListener(new StoreDetailFragAddressClickListener(target));

        view = finder.findById(source, R.id.cityStateZip);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.cityStateZip
                            + "' for field 'cityStateZip' and method 'onGoToMap' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.cityStateZip = (TextView) view;
        view.setOnClickListener(new StoreDetailFragCityClickListener(target));

        view = finder.findById(source, R.id.phone);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.phone
                            + "' for field 'phone' and method 'onDial' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.phone = (TextView) view;
        view.setOnClickListener(new StoreDetailFragPhoneClickListener(target));

        view = finder.findById(source, R.id.fax);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.fax
                            + "' for field 'fax' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.fax = (TextView) view;

        view = finder.findById(source, R.id.changeStore);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.changeStore
                            + "' for field 'changeStore' and method 'changeStore' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.changeStore = (TextView) view;
        view.setOnClickListener(new StoreDetailFragChangeStoreClickListener(target));

        view = finder.findById(source, R.id.storeDetailsPricingAvailability);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.storeDetailsPricingAvailability
                            + "' for field 'storeDetailsPricingAvailability' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.storeDetailsPricingAvailability = (TextView) view;

        view = finder.findById(source, R.id.setStoreButton);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.setStoreButton
                            + "' for field 'setStoreButton' and method 'setAsMyStore' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.setStoreButton = (StyledButton) view;
        view.setOnClickListener(new StoreDetailFragSetStoreClickListener(target));

        view = finder.findById(source, R.id.inStoreStaticMapHeader);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.inStoreStaticMapHeader
                            + "' for field 'inStoreStaticMapHeader' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.inStoreStaticMapHeader = (RelativeLayout) view;

        view = finder.findById(source, R.id.inStoreStaticMap);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.inStoreStaticMap
                            + "' for field 'inStoreStaticMap' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.inStoreStaticMap = (AspectRatioImageView) view;

        view = finder.findById(source, R.id.inStoreStaticMapLayout);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.inStoreStaticMapLayout
                            + "' for field 'inStoreStaticMapLayout' and method 'onISM' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.inStoreStaticMapLayout = (RelativeLayout) view;
        // The map image layout and the separate view-map row both call onISM, which does nothing
        // without a current store.
        view.setOnClickListener(new StoreDetailFragInStoreMapClickListener(target));

        view = finder.findById(source, R.id.inStoreStaticMapProgress);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.inStoreStaticMapProgress
                            + "' for field 'inStoreStaticMapProgress' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.inStoreStaticMapProgress = (ProgressBar) view;

        view = finder.findById(source, R.id.viewInStoreMapRow);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.viewInStoreMapRow
                            + "' for field 'viewInStoreMapRow' and method 'onISM' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.viewInStoreMapRow = (RelativeLayout) view;
        view.setOnClickListener(new StoreDetailFragViewInStoreMapClickListener(target));

        view = finder.findById(source, R.id.mapLocation);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.mapLocation
                            + "' for field 'mapLocation' and method 'onGoToMap' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mapLocation = (NetworkImageView) view;
        view.setOnClickListener(new StoreDetailFragMapLocationClickListener(target));

        view = finder.findById(source, R.id.progressBar);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.progressBar
                            + "' for field 'progressBar' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.progressBar = (ProgressBar) view;

        view = finder.findById(source, R.id.tableHours);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.tableHours
                            + "' for field 'tableHours' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tableHours = (TableLayout) view;

        view = finder.findById(source, R.id.hoursContainer);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.hoursContainer
                            + "' for field 'hoursContainer' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.hoursContainer = view;

        // Bound only for its click handler, with no field on the target.
        view = finder.findById(source, R.id.storeDetailsButton);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.storeDetailsButton
                            + "' for method 'onStoreDetails' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new StoreDetailFragStoreDetailsClickListener(target));

        view = finder.findById(source, R.id.term_cond);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '"
                            + R.id.term_cond
                            + "' for method 'onTerms' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new StoreDetailFragTermsClickListener(target));
    }

    /**
     * Clears every view field so the fragment holds no views after its view is destroyed. Async
     * callbacks must therefore check these fields for null.
     */
    public static void reset(StoreDetailFrag target) {
        target.storeName = null;
        target.storeOpenUntil = null;
        target.address = null;
        target.cityStateZip = null;
        target.phone = null;
        target.fax = null;
        target.changeStore = null;
        target.storeDetailsPricingAvailability = null;
        target.setStoreButton = null;
        target.inStoreStaticMapHeader = null;
        target.inStoreStaticMap = null;
        target.inStoreStaticMapLayout = null;
        target.inStoreStaticMapProgress = null;
        target.viewInStoreMapRow = null;
        target.mapLocation = null;
        target.progressBar = null;
        target.tableHours = null;
        target.hoursContainer = null;
    }
}
