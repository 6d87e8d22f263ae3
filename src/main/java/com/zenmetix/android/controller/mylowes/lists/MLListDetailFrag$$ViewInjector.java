package com.zenmetix.android.controller.mylowes.lists;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

// Generated code from Butter Knife. Do not modify!
public class MLListDetailFrag$$ViewInjector {
  /**
   * Any missing view throws IllegalStateException. A layout used with this fragment must hold
   * every view below, or be marked optional in the fragment.
   */
  public static void inject(final Finder finder, final MLListDetailFrag target, Object source) {
    View view;
    view = finder.findById(source,  2131231222);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231222' for field 'itemsSelectedCheck' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.itemsSelectedCheck = (android.widget.ImageView)view;
    view = finder.findById(source,  2131231223);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231223' for field 'itemsSelectedCheckDivider' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.itemsSelectedCheckDivider = view;
    view = finder.findById(source,  2131231225);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231225' for field 'selectAllBtn' and method 'handleSelectAll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectAllBtn = (android.widget.Button)view;
    // A tap on this view calls handleSelectAll. Select-all and cancel come from the same handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.handleSelectAll(v);
        }
      });
    view = finder.findById(source,  2131231224);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231224' for field 'selectedItemsBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectedItemsBtn = (android.widget.Button)view;
    view = finder.findById(source,  2131231230);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231230' for field 'listSortBtn' and method 'onSortClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listSortBtn = (android.widget.Button)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onSortClick(v);
        }
      });
    view = finder.findById(source,  2131231221);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231221' for field 'mSelectItemsContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSelectItemsContainer = (android.widget.LinearLayout)view;
    view = finder.findById(source,  2131231232);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231232' for field 'moveRemoveContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.moveRemoveContainer = (android.widget.LinearLayout)view;
    view = finder.findById(source,  2131231228);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231228' for field 'emptyListContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emptyListContainer = (android.widget.RelativeLayout)view;
    view = finder.findById(source,  2131231229);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231229' for field 'listItemsContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listItemsContainer = (android.widget.RelativeLayout)view;
    view = finder.findById(source,  2131231231);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231231' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (android.widget.ListView)view;
    view = finder.findById(source,  2131231227);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231227' for field 'defaultListSubTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.defaultListSubTitle = (android.widget.TextView)view;
    // These two views get only click listeners, to onMove and onRemove. No field holds them, so
    // reset does not clear them.
    view = finder.findById(source,  2131231233);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231233' for method 'onMove' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onMove(v);
        }
      });
    view = finder.findById(source,  2131231234);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231234' for method 'onRemove' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onRemove(v);
        }
      });
  }

  /**
   * Sets every injected field to null, dropping the fragment's references to the views. Any later
   * use of a field before the next inject throws NullPointerException.
   */
  public static void reset(MLListDetailFrag target) {
    target.itemsSelectedCheck = null;
    target.itemsSelectedCheckDivider = null;
    target.selectAllBtn = null;
    target.selectedItemsBtn = null;
    target.listSortBtn = null;
    target.mSelectItemsContainer = null;
    target.moveRemoveContainer = null;
    target.emptyListContainer = null;
    target.listItemsContainer = null;
    target.listView = null;
    target.defaultListSubTitle = null;
  }
}
