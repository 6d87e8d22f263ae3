package com.zenmetix.android.controller.mylowes.lists;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class MLSpaceDimensionsFrag$$ViewInjector
{
  /**
   * Binds the sections container found by its resource id. If the view is missing, it fails at
   * once rather than leaving the field null.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenmetix.android.controller.mylowes.lists.MLSpaceDimensionsFrag target, Object source)
  {
    View view;
    view = finder.findById(source, 2131231524);
    if (view == null)
    {
      throw new java.lang.IllegalStateException("Required view with id '2131231524' for field 'sections' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sections = (LinearLayout) view;
  }

  public static void reset(com.zenmetix.android.controller.mylowes.lists.MLSpaceDimensionsFrag target)
  {
    // Clears the view reference so the fragment doesn't hold a destroyed layout.
    target.sections = null;
  }
}
