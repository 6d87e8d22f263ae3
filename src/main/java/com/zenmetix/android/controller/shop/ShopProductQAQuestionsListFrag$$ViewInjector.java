package com.zenmetix.android.controller.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.view.StyledTextView;

public class ShopProductQAQuestionsListFrag$$ViewInjector {
  /**
   * Binds the fragment's list, sort button, footer spinner and footer text, failing fast if any
   * view is missing from the layout.
   */
  public static void inject(Finder finder, final com.zenmetix.android.controller.shop.ShopProductQAQuestionsListFrag target, Object source) {
    View view;
    view = finder.findById(source, 2131231722);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231722"
          + "' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
    view = finder.findById(source, 2131231724);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231724"
          + "' for field 'qaSort' and method 'onRatingsSort' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.qaSort = (Button) view;
    ((View) view).setOnClickListener(new RatingsSortClickListener(target)); 
    view = finder.findById(source, 2131231123);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231123"
          + "' for field 'footerProgressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.footerProgressBar = (ProgressBar) view;
    view = finder.findById(source, 2131231124);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231124"
          + "' for field 'mFooterTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mFooterTv = (StyledTextView) view;
  }

  /**
   * Drops view references so the fragment does not hold views after they are destroyed.
   */
  public static void reset(com.zenmetix.android.controller.shop.ShopProductQAQuestionsListFrag target) {
    target.listView = null;
    target.qaSort = null;
    target.footerProgressBar = null;
    target.mFooterTv = null;
  }
}
