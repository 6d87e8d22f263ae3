package com.zenmetix.android.controller.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Class used to hold the views.  Optimization technique to prevent us from having to do lookups for the
 * views every time the screen scrolls.
 *
 */
class ShopProductQAQuestionsListFrag$QuestionHolder {

      TextView questionTitle;
      TextView viewNumberOfAnswers;

      public ShopProductQAQuestionsListFrag$QuestionHolder(View viewItem) {
          ButterKnife.inject(this, viewItem);
      }

  }
