package com.zenmetix.android.controller.weeklyad;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.StyledTextView;

/**
 * Binds the fragment's view fields and click handlers to views in the inflated layout. Every
 * binding is required.
 */
public class WeeklyAdsLandingFragment$$ViewInjector {
    public static void inject(Finder finder, final com.zenmetix.android.controller.weeklyad.WeeklyAdsLandingFragment target, Object source) {
        View view;
        view = finder.findById(source, 2131231877);
        // A required view that is missing fails right away with IllegalStateException instead of
        // leaving a null field.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231877' for field 'noAdsAvailable' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.noAdsAvailable = (View) view;
        view = finder.findById(source, 2131230836);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230836' for field 'emailAddressText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.emailAddressText = (StyledEditText) view;
        view = finder.findById(source, 2131231881);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231881' for field 'addressError' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.addressError = (StyledTextView) view;
        view = finder.findById(source, 2131231876);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231876' for field 'weeklyAdPagerContainer' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.weeklyAdPagerContainer = (FrameLayout) view;
        view = finder.findById(source, 2131230841);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230841' for method 'onSubscribeClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        // Each handler captures target, so clicks go to the fragment instance that was injected.
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
                public final void onClick(android.view.View arg0) {
                    target.onSubscribeClick(arg0);
                }
            });
        view = finder.findById(source, 2131231020);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231020' for method 'onChangeStore' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
                public final void onClick(android.view.View arg0) {
                    target.onChangeStore(arg0);
                }
            });
        view = finder.findById(source, 2131231878);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231878' for method 'onShopAllDepartments' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
                public final void onClick(android.view.View arg0) {
                    target.onShopAllDepartments(arg0);
                }
            });
    }
    /**
     * Nulls the view fields so that the views can be released once they are torn down. Click
     * listeners stay on the views themselves.
     */
    public static void reset(com.zenmetix.android.controller.weeklyad.WeeklyAdsLandingFragment target) {
        target.noAdsAvailable = null;
        target.emailAddressText = null;
        target.addressError = null;
        target.weeklyAdPagerContainer = null;
    }
}
