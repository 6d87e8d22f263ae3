package com.zenmetix.android.controller.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.view.StyledTextView;
import com.zenmetix.android.view.StyledTextViewMore;

/**
 * Binds each annotated field and click handler of the fragment to a view found in the given
 * source.
 */
public class ShopProductDetailProductInfoFrag$$ViewInjector {
  /**
   * Every view is required. The first id not found throws IllegalStateException naming the field
   * or method, so a layout missing any of these ids fails inside onCreateView. Fields bound before
   * that point stay assigned.
   */
  public static void inject(Finder finder, final com.zenmetix.android.controller.shop.ShopProductDetailProductInfoFrag target, Object source) {
    View view;
    view = finder.findById(source, 2131231623);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231623' for field 'productInformationHeading' and method 'showAndHideProductInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productInformationHeading = (RelativeLayout) view;
    // Each listener holds the fragment and calls its handler directly. It stays attached to the
    // view until the view is discarded.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.showAndHideProductInfo();
        }
      });
    view = finder.findById(source, 2131231624);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231624' for field 'upCarrotImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.upCarrotImageView = (ImageView) view;
    view = finder.findById(source, 2131231625);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231625' for field 'downCarrotImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.downCarrotImageView = (ImageView) view;
    view = finder.findById(source, 2131231628);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231628' for field 'energyGuideRow' and method 'clickedEnergyGuide' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.energyGuideRow = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickedEnergyGuide();
        }
      });
    view = finder.findById(source, 2131231631);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231631' for field 'lightingFactsRow' and method 'clickedLightingFactsGuide' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lightingFactsRow = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickedLightingFactsGuide();
        }
      });
    view = finder.findById(source, 2131231634);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231634' for field 'waterUsageRow' and method 'clickedWaterGuide' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.waterUsageRow = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickedWaterGuide();
        }
      });
    view = finder.findById(source, 2131231637);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231637' for field 'waterUsageTextContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.waterUsageTextContainer = (LinearLayout) view;
    view = finder.findById(source, 2131231638);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231638' for field 'energyGuideDivider' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Divider views are stored as plain View, so they need no cast and any view type works in the
    // layout.
    target.energyGuideDivider = view;
    view = finder.findById(source, 2131231641);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231641' for field 'circleERow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.circleERow = (RelativeLayout) view;
    view = finder.findById(source, 2131231626);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231626' for field 'productInfoAndSpecificationsContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productInfoAndSpecificationsContainer = (LinearLayout) view;
    view = finder.findById(source, 2131231627);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231627' for field 'productInfomationContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productInfomationContainer = (LinearLayout) view;
    view = finder.findById(source, 2131231639);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231639' for field 'productItemAndModelTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productItemAndModelTextView = (StyledTextView) view;
    view = finder.findById(source, 2131231640);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231640' for field 'productBulletsTextView' and method 'productBulletsClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productBulletsTextView = (StyledTextViewMore) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.productBulletsClicked();
        }
      });
    view = finder.findById(source, 2131231644);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231644' for field 'specificationsDivider' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.specificationsDivider = view;
    view = finder.findById(source, 2131231645);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231645' for field 'specificationsRowLayout' and method 'openSpecifications' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.specificationsRowLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.openSpecifications();
        }
      });
    view = finder.findById(source, 2131231646);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231646' for field 'productQuestionAndAnswersContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productQuestionAndAnswersContainer = (LinearLayout) view;
    // This view is found only to attach the questions-and-answers click handler. No field keeps a
    // reference to it.
    view = finder.findById(source, 2131231648);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231648' for method 'openQuestionsAndAnswers' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.openQuestionsAndAnswers();
        }
      });
  }

  /**
   * Nulls every bound field so the fragment does not hold views after they are released. Listeners
   * set in inject remain on the views. Reading any of these fields after reset yields null until
   * inject runs again.
   */
  public static void reset(com.zenmetix.android.controller.shop.ShopProductDetailProductInfoFrag target) {
    target.productInformationHeading = null;
    target.upCarrotImageView = null;
    target.downCarrotImageView = null;
    target.energyGuideRow = null;
    target.lightingFactsRow = null;
    target.waterUsageRow = null;
    target.waterUsageTextContainer = null;
    target.energyGuideDivider = null;
    target.circleERow = null;
    target.productInfoAndSpecificationsContainer = null;
    target.productInfomationContainer = null;
    target.productItemAndModelTextView = null;
    target.productBulletsTextView = null;
    target.specificationsDivider = null;
    target.specificationsRowLayout = null;
    target.productQuestionAndAnswersContainer = null;
  }
}
