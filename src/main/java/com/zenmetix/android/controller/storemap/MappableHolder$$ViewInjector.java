/*
 * Binds the view fields of a MappableHolder. For each field, ButterKnife's Finder looks up a view
 * by numeric id in the source, a missing view raises IllegalStateException, and the view is cast
 * to the field's type. ButterKnife.inject in MappableHolder's constructor reaches inject here.
 * reset sets the same eleven fields back to null.
 */
package com.zenmetix.android.controller.storemap;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.view.StyledTextView;

/**
 * A view injector for com.zenmetix.android.controller.storemap.MappableHolder that helps eliminate
 * reflection.
 *
 * @see butterknife.ButterKnife
 */
public class MappableHolder$$ViewInjector {
  /** Modifies the target of the given finder by injecting its view fields. */
  public static void inject(ButterKnife.Finder finder, MappableHolder target, Object source) {
    // One local is reused for every lookup, and each field follows the same three steps: find,
    // null check, cast.
    View view;
    view = finder.findById(source, 2131231085);
    if (view == null) {
      // The bind stops at the first missing view, so fields after it in this sequence stay unset
      // when the exception escapes.
      throw new IllegalStateException("Required view with id '2131231085' for field 'disclaimer' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the found view to be a StyledTextView; a view of another type throws
    // ClassCastException.
    target.disclaimer = (StyledTextView) view;
    view = finder.findById(source, 2131231086);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231086' for field 'metaProductTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.metaProductTitle = (StyledTextView) view;
    view = finder.findById(source, 2131231089);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231089' for field 'thumb' was not found. If this view is optional add '@Optional' annotation.");
    }
    // thumb must be a NetworkImageView, because MappableHolder loads its image by URL through
    // setImageUrl.
    target.thumb = (NetworkImageView) view;
    view = finder.findById(source, 2131231088);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231088' for field 'progress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progress = (ProgressBar) view;
    view = finder.findById(source, 2131231087);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231087' for field 'thumbContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.thumbContainer = (FrameLayout) view;
    view = finder.findById(source, 2131231091);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231091' for field 'productTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productTitle = (StyledTextView) view;
    view = finder.findById(source, 2131231092);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231092' for field 'price' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.price = (StyledTextView) view;
    view = finder.findById(source, 2131231093);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231093' for field 'questionMark' was not found. If this view is optional add '@Optional' annotation.");
    }
    // questionMark is the icon that MappableHolder shows next to a struck-through price and that
    // opens a dialog when tapped.
    target.questionMark = (ImageView) view;
    view = finder.findById(source, 2131231094);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231094' for field 'aisleBay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.aisleBay = (StyledTextView) view;
    view = finder.findById(source, 2131231090);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231090' for field 'productContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    // productContainer and thumbContainer are the two views that MappableHolder switches between
    // the product layout and the other layouts.
    target.productContainer = (RelativeLayout) view;
    view = finder.findById(source, 2131231095);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231095' for field 'mapPin' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This is the last lookup, so reaching here means all eleven fields are set.
    target.mapPin = (ImageView) view;
  }
  /** Reset all injected view fields in the given target. */
  public static void reset(MappableHolder target) {
    // After reset, setMappable on the holder would dereference these null fields, so inject must
    // run again before the holder is reused.
    target.disclaimer = null;
    target.metaProductTitle = null;
    target.thumb = null;
    target.progress = null;
    target.thumbContainer = null;
    target.productTitle = null;
    target.price = null;
    target.questionMark = null;
    target.aisleBay = null;
    target.productContainer = null;
    target.mapPin = null;
  }
}
