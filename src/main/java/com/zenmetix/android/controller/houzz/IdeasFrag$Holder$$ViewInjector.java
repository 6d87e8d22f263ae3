/*
 * Fills one IdeasFrag.Holder with the seven views found in source; reset nulls them all. Every
 * view is required and lookups run in a fixed order, so the first missing id throws
 * IllegalStateException, leaving earlier fields set and later ones null.
 */
package com.zenmetix.android.controller.houzz;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;

/**
 * The ButterKnife injector of an IdeasFrag grid cell's @InjectView fields (looked up by name at run time).
 */
public class IdeasFrag$Holder$$ViewInjector {
  /**
   * Each call binds the views of one source to one holder, and finder resolves ids within that
   * source, so holders of different sources never share views.
   */
  public static void inject(Finder finder, final IdeasFrag.Holder target, Object source) {
    View view;
    view = finder.findById(source, R.id.houzz_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.houzz_image + "' for field 'houzzImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast fixes the type: a view under R.id.houzz_image that is not a SquareNetworkImageView
    // throws ClassCastException.
    target.houzzImage = (com.zenmetix.android.view.SquareNetworkImageView) view;
    view = finder.findById(source, R.id.project_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.project_text + "' for field 'projectText' was not found. If this view is optional add '@Optional' annotation.");
    }
    // projectText and imageFooter are held as plain View, so any widget under these ids passes.
    target.projectText = (View) view;
    view = finder.findById(source, R.id.image_footer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.image_footer + "' for field 'imageFooter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imageFooter = (View) view;
    view = finder.findById(source, R.id.title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.title + "' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (android.widget.TextView) view;
    view = finder.findById(source, R.id.image_by);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.image_by + "' for field 'imageBy' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imageBy = (android.widget.TextView) view;
    view = finder.findById(source, R.id.save_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.save_icon + "' for field 'saveIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.saveIcon = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.info_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.info_icon + "' for field 'infoIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.infoIcon = (android.widget.ImageView) view;
  }

  /**
   * Nulls the fields only; the views themselves and their state are left as they are.
   */
  public static void reset(IdeasFrag.Holder target) {
    target.houzzImage = null;
    target.projectText = null;
    target.imageFooter = null;
    target.title = null;
    target.imageBy = null;
    target.saveIcon = null;
    target.infoIcon = null;
  }
}
