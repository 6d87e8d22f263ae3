package com.zenmetix.android.controller.base;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

public class ListDialog$$ViewInjector {
  public static void inject(Finder finder, final ListDialog target, Object source) {
    // The two lists are looked up without a null check; only one of them exists in whichever
    // layout was inflated.
    target.listView = (ListView) finder.findById(source, 2131231040);
    target.expandableListView = (ExpandableListView) finder.findById(source, 2131231120);
    View view;
    view = finder.findById(source, 2131230856);
    // The OK button is required; a layout without it makes injection throw.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230856' for method 'onOkClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(View p0) {
          target.onOkClick();
        }
      });
    view = finder.findById(source, 2131230923);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230923' for method 'onCancelClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(View p0) {
          target.onCancelClick();
        }
      });
    view = finder.findById(source, 2131231119);
    // The Clear All button is optional, so a missing view only skips its handler.
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public final void onClick(View p0) {
            target.onClearAll();
          }
        });
    }
  }

  /**
   * Clears only the list references; the button listeners stay on the views.
   */
  public static void reset(ListDialog target) {
    target.listView = null;
    target.expandableListView = null;
  }
}
