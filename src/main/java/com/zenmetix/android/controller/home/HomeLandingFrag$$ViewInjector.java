/*
 * Binds HomeLandingFrag's store name, store hours and change-store views from a layout source, and
 * hooks the name and the button to the fragment's tap handlers; reset drops the references again.
 * All three views are required. Lookups run in order, and the first missing id throws
 * IllegalStateException, leaving the fields bound before it set.
 */
package com.zenmetix.android.controller.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;

/**
 * The ButterKnife injector of HomeLandingFrag's @InjectView fields and @OnClick methods (looked up
 * by name at run time).
 */
public class HomeLandingFrag$$ViewInjector {
  public static void inject(Finder finder, final HomeLandingFrag target, Object source) {
    View view;
    view = finder.findById(source, R.id.home_store_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_store_name + "' for field 'mHomeStoreName' and method 'storeNameTapped' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mHomeStoreName = (TextView) view;
    // The listener holds the final target, so a tap reaches this fragment instance even after
    // reset has nulled its fields.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.storeNameTapped(view);
      }
    });
    view = finder.findById(source, R.id.home_store_hours);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_store_hours + "' for field 'mHomeStoreHours' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mHomeStoreHours = (TextView) view;
    view = finder.findById(source, R.id.change_store_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.change_store_button + "' for field 'mChangeStoreButton' and method 'changeStoreTapped' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view of another type under this id fails here with ClassCastException.
    target.mChangeStoreButton = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.changeStoreTapped(view);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners stay on the views.
   */
  public static void reset(HomeLandingFrag target) {
    target.mHomeStoreName = null;
    target.mHomeStoreHours = null;
    target.mChangeStoreButton = null;
  }
}
