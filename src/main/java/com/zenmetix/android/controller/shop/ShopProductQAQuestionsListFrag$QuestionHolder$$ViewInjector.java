package com.zenmetix.android.controller.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ShopProductQAQuestionsListFrag$QuestionHolder$$ViewInjector {
  /**
   * Binds the two text views of a question row; both are required and a missing one throws.
   */
  public static void inject(Finder finder, com.zenmetix.android.controller.shop.ShopProductQAQuestionsListFrag.QuestionHolder target, Object source) {
    View view;
    view = finder.findById(source, 2131231726);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231726"
          + "' for field 'questionTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.questionTitle = (TextView) view;
    view = finder.findById(source, 2131231727);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231727"
          + "' for field 'viewNumberOfAnswers' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewNumberOfAnswers = (TextView) view;
  }

  /**
   * Clears the holder's view references.
   */
  public static void reset(com.zenmetix.android.controller.shop.ShopProductQAQuestionsListFrag.QuestionHolder target) {
    target.questionTitle = null;
    target.viewNumberOfAnswers = null;
  }
}
