package com.zenmetix.android.controller.mylowes.lists;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

/**
 * Binds the required views of the fragment layout; the header views are found in getFilterHeader
 * instead.
 */
public class MLSpaceDetailFrag$$ViewInjector {
  public static void inject(Finder finder, final MLSpaceDetailFrag target, Object source) {
    View view;
    // Numbers are resource ids fixed in R; any missing required view throws IllegalStateException,
    // so layout changes must keep all these ids.
    view = finder.findById(source, 2131231504);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231504' for field 'mNoItems' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mNoItems = (android.widget.TextView) view;
    view = finder.findById(source, 2131231503);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231503' for field 'itemList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.itemList = (android.widget.ListView) view;
    view = finder.findById(source, 2131231497);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231497' for field 'selectionLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectionLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, 2131231498);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231498' for field 'selectedCheck' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectedCheck = (android.widget.ImageView) view;
    view = finder.findById(source, 2131231499);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231499' for field 'checkDivider' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkDivider = (android.view.View) view;
    view = finder.findById(source, 2131231500);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231500' for field 'spaceItemsSelectedBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.spaceItemsSelectedBtn = (com.zenmetix.android.view.StyledButton) view;
    view = finder.findById(source, 2131231501);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231501' for field 'selectAllSpaceItemsBtn' and method 'clickedSelectAll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectAllSpaceItemsBtn = (com.zenmetix.android.view.StyledButton) view;
    // The two buttons call the fragment's clickedSelectAll and clickedRemove, which act on the
    // current tab's adapter.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(
          android.view.View v) {
          target.clickedSelectAll(v);
        }
      });
    view = finder.findById(source, 2131231505);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231505' for field 'removeSpaceItemsBtn' and method 'clickedRemove' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.removeSpaceItemsBtn = (com.zenmetix.android.view.StyledButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(
          android.view.View v) {
          target.clickedRemove(v);
        }
      });
  }

  /**
   * Clears the injected fields so the fragment holds no views once its view is destroyed; header
   * fields are not cleared here.
   */
  public static void reset(MLSpaceDetailFrag target) {
    target.mNoItems = null;
    target.itemList = null;
    target.selectionLayout = null;
    target.selectedCheck = null;
    target.checkDivider = null;
    target.spaceItemsSelectedBtn = null;
    target.selectAllSpaceItemsBtn = null;
    target.removeSpaceItemsBtn = null;
  }
}
