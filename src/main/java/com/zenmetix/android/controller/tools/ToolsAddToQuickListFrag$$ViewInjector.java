package com.zenmetix.android.controller.tools;

import android.view.View;

import butterknife.ButterKnife.Finder;

/**
 * Binds the fragment's views by resource ID; each missing view throws IllegalStateException at
 * inject time.
 */
public class ToolsAddToQuickListFrag$$ViewInjector {
  public static void inject(Finder finder, final com.zenmetix.android.controller.tools.ToolsAddToQuickListFrag target, Object source) {
    View view;
    view = finder.findById(source, 2131231788);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231788' for field 'predictiveSearchEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.predictiveSearchEditText = (com.zenmetix.android.view.StyledEditText) view;
    view = finder.findById(source, 2131231790);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231790' for field 'suggestionsListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.suggestionsListView = (android.widget.ListView) view;
    // The clear button is bound only to a click listener, so no field holds it and reset leaves it
    // alone.
    view = finder.findById(source, 2131231789);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231789' for method 'onClearClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public final void onClick(
          android.view.View view) {
          target.onClearClick(
            view
          );
        }
      }
    );
  }

  /**
   * Drops view references once the views are gone; the clear listener stays on its view.
   */
  public static void reset(com.zenmetix.android.controller.tools.ToolsAddToQuickListFrag target) {
    target.predictiveSearchEditText = null;
    target.suggestionsListView = null;
  }
}
