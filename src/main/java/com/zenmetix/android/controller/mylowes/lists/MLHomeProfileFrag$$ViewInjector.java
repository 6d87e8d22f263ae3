/*
 * Binds MLHomeProfileFrag's space list and its container, the intro title, image and message, and
 * the add-home button from source, and sends taps on that button to onCreateHomeProfile; reset
 * nulls the six fields. Each view is required. Lookups run in order, and the first missing id
 * throws IllegalStateException, leaving the fields bound before it set and the rest null.
 */
package com.zenmetix.android.controller.mylowes.lists;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;

/**
 * The ButterKnife injector of MLHomeProfileFrag's @InjectView fields and @OnClick methods (looked up
 * by name at run time).
 */
public class MLHomeProfileFrag$$ViewInjector {
  /**
   * finder resolves each id within source, which may be a view or an activity depending on the
   * Finder passed.
   */
  public static void inject(Finder finder, final MLHomeProfileFrag target, Object source) {
    View view;
    view = finder.findById(source, R.id.spaces_listview_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.spaces_listview_layout + "' for field 'mSpaceListContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSpaceListContainer = (LinearLayout) view;
    view = finder.findById(source, R.id.ml_spaces_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ml_spaces_list + "' for field 'mSpaceList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSpaceList = (ListView) view;
    // introTitle is bound from R.id.home_24_img_view as a TextView; a view of another type under
    // that id throws ClassCastException.
    view = finder.findById(source, R.id.home_24_img_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_24_img_view + "' for field 'introTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.introTitle = (TextView) view;
    view = finder.findById(source, R.id.ml_home_img_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ml_home_img_view + "' for field 'introImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.introImage = (ImageView) view;
    view = finder.findById(source, R.id.ml_home_page_message);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ml_home_page_message + "' for field 'introMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.introMessage = (TextView) view;
    view = finder.findById(source, R.id.ml_add_home);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ml_add_home + "' for field 'addHomeProfile' and method 'onCreateHomeProfile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addHomeProfile = (TextView) view;
    // The listener is set right after the field, so the button's handler is live as soon as inject
    // returns; it holds the final target.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onCreateHomeProfile(view);
      }
    });
  }

  /**
   * Listeners set by inject stay on the views; only the fragment's references go.
   */
  public static void reset(MLHomeProfileFrag target) {
    target.mSpaceListContainer = null;
    target.mSpaceList = null;
    target.introTitle = null;
    target.introImage = null;
    target.introMessage = null;
    target.addHomeProfile = null;
  }
}
