package com.zenmetix.android.controller.shop;

import android.view.View;

import butterknife.ButterKnife;

public class ShopProductListAllProductsFrag$$ViewInjector {
  /**
   * Binds each required view by resource id, in declaration order, and wires click handlers to
   * clearFiltersClicked, sortClicked, filterClicked and helpNumberClicked. A missing view fails
   * fast with IllegalStateException instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenmetix.android.controller.shop.ShopProductListAllProductsFrag target, Object source) {
    View view;
    view = finder.findById(source, 2131231464);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231464' for field 'mFilterBanner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mFilterBanner = (android.widget.LinearLayout) view;
    view = finder.findById(source, 2131231465);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231465' for field 'mFilteredResultsTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mFilteredResultsTv = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131231673);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231673' for field 'mFilteredBannerClearButton' and method 'clearFiltersClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mFilteredBannerClearButton = (android.widget.Button) view;
    // The listener keeps a reference to target, so clicks go to whichever fragment was injected.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public final void onClick(
    android.view.View p0) {
          target.clearFiltersClicked(p0);
        }
      }
    );
    view = finder.findById(source, 2131231674);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231674' for field 'mFilterSortLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mFilterSortLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, 2131231676);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231676' for field 'mSortButton' and method 'sortClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSortButton = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public final void onClick(
    android.view.View p0) {
          target.sortClicked(p0);
        }
      }
    );
    view = finder.findById(source, 2131231675);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231675' for field 'mFilterButton' and method 'filterClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mFilterButton = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public final void onClick(
    android.view.View p0) {
          target.filterClicked(p0);
        }
      }
    );
    view = finder.findById(source, 2131231123);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231123' for field 'mFooterProgressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mFooterProgressBar = (android.widget.ProgressBar) view;
    view = finder.findById(source, 2131231124);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231124' for field 'mFooterTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mFooterTv = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131231689);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231689' for field 'mNoProductsContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mNoProductsContainer = (android.widget.LinearLayout) view;
    view = finder.findById(source, 2131231690);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231690' for field 'mNoProductsMsg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mNoProductsMsg = (android.widget.TextView) view;
    view = finder.findById(source, 2131231691);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231691' for field 'mHelpTelephoneLink' and method 'helpNumberClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mHelpTelephoneLink = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public final void onClick(
    android.view.View p0) {
          target.helpNumberClicked(p0);
        }
      }
    );
  }

  /**
   * Nulls every bound view so that a destroyed view hierarchy is not kept alive through the
   * fragment. None of these fields may be used after this runs until the next inject.
   */
  public static void reset(com.zenmetix.android.controller.shop.ShopProductListAllProductsFrag target) {
    target.mFilterBanner = null;
    target.mFilteredResultsTv = null;
    target.mFilteredBannerClearButton = null;
    target.mFilterSortLayout = null;
    target.mSortButton = null;
    target.mFilterButton = null;
    target.mFooterProgressBar = null;
    target.mFooterTv = null;
    target.mNoProductsContainer = null;
    target.mNoProductsMsg = null;
    target.mHelpTelephoneLink = null;
  }
}
