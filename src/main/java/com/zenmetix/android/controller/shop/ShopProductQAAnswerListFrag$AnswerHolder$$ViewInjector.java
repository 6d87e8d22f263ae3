package com.zenmetix.android.controller.shop;

import android.view.View;

import butterknife.ButterKnife.Finder;

/**
 * Binds the six row views by id. Every view is required, so a row layout missing any of them
 * throws IllegalStateException when its holder is built, not later during binding.
 */
public class ShopProductQAAnswerListFrag$AnswerHolder$$ViewInjector {
    public static void inject(Finder finder, final com.zenmetix.android.controller.shop.ShopProductQAAnswerListFrag.AnswerHolder target, Object source) {
        View view;

        view = finder.findById(source, 2131231713);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231713' for field 'badgeImageView' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast assumes the view with this id is a NetworkImageView. Changing the layout's
        // widget type would cause a ClassCastException here.
        target.badgeImageView = (com.android.volley.toolbox.NetworkImageView) view;
        view = finder.findById(source, 2131231714);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231714' for field 'answerTitleText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.answerTitleText = (android.widget.TextView) view;
        view = finder.findById(source, 2131231715);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231715' for field 'answerSubmitterDateTimeAndNameText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.answerSubmitterDateTimeAndNameText = (android.widget.TextView) view;
        view = finder.findById(source, 2131231716);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231716' for field 'answerTotalFoundHelpful' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.answerTotalFoundHelpful = (android.widget.TextView) view;
        view = finder.findById(source, 2131231719);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231719' for field 'thumbUpCountText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.thumbUpCountText = (android.widget.TextView) view;
        view = finder.findById(source, 2131231721);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231721' for field 'thumbDownCountText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.thumbDownCountText = (android.widget.TextView) view;
    }

    /**
     * Nulls every bound field so the holder no longer holds references to the row's views.
     */
    public static void reset(com.zenmetix.android.controller.shop.ShopProductQAAnswerListFrag.AnswerHolder target) {
        target.badgeImageView = null;
        target.answerTitleText = null;
        target.answerSubmitterDateTimeAndNameText = null;
        target.answerTotalFoundHelpful = null;
        target.thumbUpCountText = null;
        target.thumbDownCountText = null;
    }
}
