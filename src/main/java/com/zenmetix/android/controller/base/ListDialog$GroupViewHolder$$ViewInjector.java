package com.zenmetix.android.controller.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.view.StyledTextView;

public class ListDialog$GroupViewHolder$$ViewInjector {
  public static void inject(Finder finder, ListDialog.GroupViewHolder target, Object source) {
    View view;
    // All three group views are required, and a missing one throws IllegalStateException.
    view = finder.findById(source, 2131230844);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230844' for field 'label' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.label = (StyledTextView) view;
    view = finder.findById(source, 2131231121);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231121' for field 'selectedInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectedInfo = (StyledTextView) view;
    view = finder.findById(source, 2131231122);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231122' for field 'arrow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.arrow = (ImageView) view;
  }

  /**
   * Nulls the references so the holder no longer points at views of a destroyed layout.
   */
  public static void reset(ListDialog.GroupViewHolder target) {
    target.label = null;
    target.selectedInfo = null;
    target.arrow = null;
  }
}
