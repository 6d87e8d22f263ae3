package com.zenmetix.android.controller.houzz;

import android.view.View;

import butterknife.ButterKnife.Finder;

/**
 * Binds the fragment's view fields and click handlers to views found in the inflated layout. Every
 * lookup here is required: a missing id throws IllegalStateException rather than leaving a null
 * field.
 */
public class IdeasDetailFrag$$ViewInjector {
  /**
   * Assigns fields in layout order. The same local is reused for each lookup, so every listener
   * captures target, not the view, and calls the fragment method when clicked.
   */
  public static void inject(Finder finder, final IdeasDetailFrag target, Object source) {
    View view;
    view = finder.findById(source, 2131231071);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231071' for field 'description' and method 'onDescriptionClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.description = (com.zenmetix.android.view.StyledTextViewMore) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(android.view.View v) {
          target.onDescriptionClick(v);
        }
      });
    view = finder.findById(source, 2131231053);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231053' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (android.widget.TextView) view;
    view = finder.findById(source, 2131231055);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231055' for field 'mImageBy' and method 'onImageByClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mImageBy = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(android.view.View v) {
          target.onImageByClick(v);
        }
      });
    view = finder.findById(source, 2131231045);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231045' for field 'houzzImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.houzzImage = (com.zenmetix.android.view.SquareNetworkImageView) view;
    view = finder.findById(source, 2131231048);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231048' for method 'onAllFromProjectClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    // viewAllPhotosLink is both stored and wired here. That is why initViews can hide it and its
    // own null check only matters after reset has run.
    target.viewAllPhotosLink = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(android.view.View v) {
          target.onAllFromProjectClick(v);
        }
      });
    // The save, category, metro area, style and houzz link views are wired to handlers but never
    // stored. Only their click behaviour is bound; the tag buttons are looked up again by
    // initTagButton.
    view = finder.findById(source, 2131231046);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231046' for method 'onSaveClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(android.view.View v) {
          target.onSaveClick(v);
        }
      });
    view = finder.findById(source, 2131231073);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231073' for method 'onCategoryClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(android.view.View v) {
          target.onCategoryClick(v);
        }
      });
    view = finder.findById(source, 2131231074);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231074' for method 'onMetroAreaClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(android.view.View v) {
          target.onMetroAreaClick(v);
        }
      });
    view = finder.findById(source, 2131231075);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231075' for method 'onStyleClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(android.view.View v) {
          target.onStyleClick(v);
        }
      });
    view = finder.findById(source, 2131231049);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231049' for method 'onHouzzLinkClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(android.view.View v) {
          target.onHouzzLinkClick(v);
        }
      });
  }

  /**
   * Clears only the five stored view fields so the fragment drops its references to the old view
   * tree. Click listeners remain on those views until they are discarded.
   */
  public static void reset(IdeasDetailFrag target) {
    target.description = null;
    target.title = null;
    target.mImageBy = null;
    target.houzzImage = null;
    target.viewAllPhotosLink = null;
  }
}
