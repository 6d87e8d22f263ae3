/*
 * Binds IdeasFrag's grid field to the grid view under R.id.griddy in source, throwing
 * IllegalStateException when the id is absent; reset nulls the field so the fragment drops the
 * view.
 */
package com.zenmetix.android.controller.houzz;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;

/**
 * The ButterKnife injector of IdeasFrag's @InjectView fields (looked up by name at run time).
 */
public class IdeasFrag$$ViewInjector {
  public static void inject(Finder finder, final IdeasFrag target, Object source) {
    View view;
    view = finder.findById(source, R.id.griddy);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.griddy + "' for field 'grid' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.grid = (com.zenmetix.android.view.HeaderFooterGridView) view;
  }

  public static void reset(IdeasFrag target) {
    target.grid = null;
  }
}
