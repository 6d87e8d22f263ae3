package com.zenmetix.android.controller.weeklyad;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;

// Generated code from Butter Knife. Do not modify!
public class WeeklyAdsItemsFragment$$ViewInjector {
  /**
   * Each required view must be present or injection throws; the order matches the annotated
   * fields.
   */
  public static void inject(Finder finder, final WeeklyAdsItemsFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.prices_valid_footer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.prices_valid_footer + "' for field 'pricesValid' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pricesValid = (TextView) view;
    view = finder.findById(source, R.id.fragment_shop_list_empty_message);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.fragment_shop_list_empty_message + "' for field 'emptyMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emptyMessage = (TextView) view;
    view = finder.findById(source, R.id.fragment_shop_list_filter_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.fragment_shop_list_filter_layout + "' for field 'filterLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.filterLayout = view;
    view = finder.findById(source, R.id.fragment_shop_list_filter_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.fragment_shop_list_filter_text + "' for field 'filterMsg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.filterMsg = (TextView) view;
    view = finder.findById(source, R.id.fragment_shop_list_filter_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.fragment_shop_list_filter_button + "' for field 'filterButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.filterButton = view;
    view = finder.findById(source, R.id.fragment_shop_list_sort_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.fragment_shop_list_sort_button + "' for field 'sortButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sortButton = view;
    view = finder.findById(source, R.id.prices_valid_footer_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.prices_valid_footer_layout + "' for field 'pricesValidFooter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pricesValidFooter = view;
  }

  /**
   * Clears every injected reference after the view is destroyed so the fragment holds no stale
   * views.
   */
  public static void reset(WeeklyAdsItemsFragment target) {
    target.pricesValid = null;
    target.emptyMessage = null;
    target.filterLayout = null;
    target.filterMsg = null;
    target.filterButton = null;
    target.sortButton = null;
    target.pricesValidFooter = null;
  }
}
