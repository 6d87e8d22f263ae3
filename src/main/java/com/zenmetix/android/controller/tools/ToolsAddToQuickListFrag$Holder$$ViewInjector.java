package com.zenmetix.android.controller.tools;

import android.view.View;

import butterknife.ButterKnife.Finder;

/**
 * Binds the suggestion row's text and add button; both are required views.
 */
public class ToolsAddToQuickListFrag$Holder$$ViewInjector {
  public static void inject(Finder finder, final com.zenmetix.android.controller.tools.ToolsAddToQuickListFrag.Holder target, Object source) {
    View view;
    view = finder.findById(source, 2131231783);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231783' for field 'text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.text = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131231784);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231784' for field 'addButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addButton = (android.widget.ImageButton) view;
  }

  /**
   * Clears the holder's view references so they are not kept after unbinding.
   */
  public static void reset(com.zenmetix.android.controller.tools.ToolsAddToQuickListFrag.Holder target) {
    target.text = null;
    target.addButton = null;
  }
}
