package com.zenmetix.android.controller.weeklyad;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;

public class WeeklyAdsCatalogFragment$$ViewInjector {
  public static void inject(Finder finder, WeeklyAdsCatalogFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.viewPager);
    // Both views are required; a layout lacking either id fails injection immediately instead of
    // leaving the field null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231102' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (ViewPager) view;

    view = finder.findById(source, R.id.pageNumber);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231870' for field 'pageNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pageNumber = (TextView) view;
  }

  /**
   * Clears the injected references so the fragment no longer holds views after they are destroyed.
   */
  public static void reset(WeeklyAdsCatalogFragment target) {
    target.viewPager = null;
    target.pageNumber = null;
  }
}
