package com.zenmetix.android.controller.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.view.StyledTextView;

/**
 * Binds each annotated field of the fragment to its view in the given source and wires the click
 * handlers.
 */
public class ShopProductListInStockFrag$$ViewInjector {
  /**
   * Every lookup is required: a missing id throws IllegalStateException right away, before any
   * other field is set.
   */
  public static void inject(Finder finder, final ShopProductListInStockFrag target, Object source) {
    View view;
    // Each numeric id must match a view in the inflated layout; the cast after it throws if the
    // view type differs.
    view = finder.findById(source, 2131231689);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231689' for field 'mNoProductsContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mNoProductsContainer = (LinearLayout) view;
    view = finder.findById(source, 2131231690);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231690' for field 'mNoProductsMsg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mNoProductsMsg = (StyledTextView) view;
    view = finder.findById(source, 2131231691);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231691' for field 'mHelpTelephoneLink' and method 'helpNumberClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mHelpTelephoneLink = (TextView) view;
    // Clicks go to target.helpNumberClicked; the listener keeps a reference to the fragment for as
    // long as the view lives.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          target.helpNumberClicked(view);
        }
      });
    view = finder.findById(source, 2131231679);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231679' for field 'mHeaderView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mHeaderView = (LinearLayout) view;
    view = finder.findById(source, 2131231680);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231680' for field 'mHeaderStoreName' and method 'storeNameClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mHeaderStoreName = (StyledTextView) view;
    // Tapping the store name opens the store detail page through storeNameClicked.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          target.storeNameClicked(view);
        }
      });
    view = finder.findById(source, 2131231681);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231681' for field 'mHeaderChangeStoreButton' and method 'changeStoreClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mHeaderChangeStoreButton = (StyledTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          target.changeStoreClicked(view);
        }
      });
    view = finder.findById(source, 2131231682);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231682' for field 'mFirstMetaProductRow' and method 'firstMetaProductClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mFirstMetaProductRow = (LinearLayout) view;
    // This row's listener calls get(0) on the meta product list, so it relies on the row staying
    // hidden while that list is empty.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          target.firstMetaProductClicked(view);
        }
      });
    view = finder.findById(source, 2131231683);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231683' for field 'mFirstMetaProductName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mFirstMetaProductName = (StyledTextView) view;
    view = finder.findById(source, 2131231684);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231684' for field 'mFirstMetaProductRowLine' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mFirstMetaProductRowLine = view;
    view = finder.findById(source, 2131231685);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231685' for field 'mSecondMetaProductRow' and method 'secondMetaProductClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSecondMetaProductRow = (LinearLayout) view;
    // This row's listener calls get(1), so it relies on the row staying visible only when there
    // are two meta products.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          target.secondMetaProductClicked(view);
        }
      });
    view = finder.findById(source, 2131231686);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231686' for field 'mSecondMetaProductName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSecondMetaProductName = (StyledTextView) view;
    view = finder.findById(source, 2131231687);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231687' for field 'mSecondMetaProductRowLine' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSecondMetaProductRowLine = view;
    // Footer ids come from the footer layout that onCreateView adds to the list; that footer must
    // be inside the source view when inject runs.
    view = finder.findById(source, 2131231123);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231123' for field 'mFooterProgressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mFooterProgressBar = (ProgressBar) view;
    view = finder.findById(source, 2131231124);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231124' for field 'mFooterTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mFooterTv = (StyledTextView) view;
  }

  /**
   * Clears every bound field so the fragment no longer holds its views. After this, any method
   * that touches a field throws until inject runs again.
   */
  public static void reset(ShopProductListInStockFrag target) {
    target.mNoProductsContainer = null;
    target.mNoProductsMsg = null;
    target.mHelpTelephoneLink = null;
    target.mHeaderView = null;
    target.mHeaderStoreName = null;
    target.mHeaderChangeStoreButton = null;
    target.mFirstMetaProductRow = null;
    target.mFirstMetaProductName = null;
    target.mFirstMetaProductRowLine = null;
    target.mSecondMetaProductRow = null;
    target.mSecondMetaProductName = null;
    target.mSecondMetaProductRowLine = null;
    target.mFooterProgressBar = null;
    target.mFooterTv = null;
  }
}
