/*
 * Binds ViewPagerFrag's viewPager and pageIndicator fields to views found through the finder in
 * source, and clears them again in reset.
 */
package com.zenmetix.android.controller.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;
import com.zenmetix.android.view.SlidingTabLayout;

/**
 * The ButterKnife injector of ViewPagerFrag's @InjectView fields (looked up by name at run time;
 * ButterKnife walks up from a subclass to it).
 */
public class ViewPagerFrag$$ViewInjector {
  public static void inject(Finder finder, ViewPagerFrag<?> target, Object source) {
    View view;
    view = finder.findById(source, R.id.viewPager);
    // Both views are required, and inject throws if either id is absent; if only pageIndicator is
    // missing, viewPager has already been assigned.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.viewPager + "' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (ViewPager) view;
    view = finder.findById(source, R.id.pageIndicator);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.pageIndicator + "' for field 'pageIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view with this id that is not a SlidingTabLayout makes the cast throw ClassCastException.
    target.pageIndicator = (SlidingTabLayout) view;
  }

  /**
   * Drops both view references; inject must run again before the fields are used.
   */
  public static void reset(ViewPagerFrag<?> target) {
    target.viewPager = null;
    target.pageIndicator = null;
  }
}
