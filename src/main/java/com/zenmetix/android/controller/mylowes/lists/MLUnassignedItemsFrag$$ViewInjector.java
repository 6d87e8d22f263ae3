package com.zenmetix.android.controller.mylowes.lists;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.view.StyledButton;

public class MLUnassignedItemsFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenmetix.android.controller.mylowes.lists.MLUnassignedItemsFrag target, Object source) {
    View view;
    // Each required view is looked up by resource id; a missing one fails right away instead of
    // leaving a null field.
    view = finder.findById(source, 2131231504);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231504' for field 'mNoItems' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mNoItems = (TextView) view;
    view = finder.findById(source, 2131231040);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231040' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
    view = finder.findById(source, 2131231497);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231497' for field 'selectionLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectionLayout = (LinearLayout) view;
    view = finder.findById(source, 2131231498);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231498' for field 'selectedCheck' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectedCheck = (ImageView) view;
    view = finder.findById(source, 2131231499);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231499' for field 'checkDivider' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkDivider = view;
    view = finder.findById(source, 2131231500);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231500' for field 'spaceItemsSelectedBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.spaceItemsSelectedBtn = (StyledButton) view;
    view = finder.findById(source, 2131231501);
    if (view == null) {
      // This button has both a field and a click binding to clickedSelectAll, so a missing view
      // would lose both.
      throw new IllegalStateException("Required view with id '2131231501' for field 'selectAllSpaceItemsBtn' and method 'clickedSelectAll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectAllSpaceItemsBtn = (StyledButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        target.clickedSelectAll(view);
      }
    });
    view = finder.findById(source, 2131231505);
    if (view == null) {
      // Binds the remove button to clickedRemove, which warns when nothing is selected.
      throw new IllegalStateException("Required view with id '2131231505' for field 'removeSpaceItemsBtn' and method 'clickedRemove' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.removeSpaceItemsBtn = (StyledButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        target.clickedRemove(view);
      }
    });
  }

  /**
   * Clears every injected view reference so no view outlives its layout; only the bound fields are
   * reset.
   */
  public static void reset(com.zenmetix.android.controller.mylowes.lists.MLUnassignedItemsFrag target) {
    target.mNoItems = null;
    target.listView = null;
    target.selectionLayout = null;
    target.selectedCheck = null;
    target.checkDivider = null;
    target.spaceItemsSelectedBtn = null;
    target.selectAllSpaceItemsBtn = null;
    target.removeSpaceItemsBtn = null;
  }
}
