package com.zenmetix.android.controller.mylowes;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;

/**
 * Binds CreditCardFrag's view fields from an inflated layout. Every view is required: a missing id
 * fails fast with IllegalStateException instead of leaving a null field to crash later.
 */
public class CreditCardFrag$$ViewInjector
{
    /**
     * Looks up each id in source in declaration order; the first missing one aborts, so fields
     * after it stay unset.
     */
    public static void inject(final ButterKnife.Finder finder, final CreditCardFrag target, Object source) {
        View view;
        view = finder.findById(source, R.id.loadingCreditCardsMessage);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + R.id.loadingCreditCardsMessage
                    + "' for field 'loadingCreditCardsMessage' was not found. If this view is optional add '@Optional' annotation.");
        } else {
            target.loadingCreditCardsMessage = (TextView)view;
        }

        view = finder.findById(source, R.id.addNewCreditCardBtn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + R.id.addNewCreditCardBtn
                    + "' for field 'addNewCreditCardBtn' was not found. If this view is optional add '@Optional' annotation.");
        } else {
            target.addNewCreditCardBtn = (Button)view;
        }

        view = finder.findById(source, R.id.noCardMessage);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + R.id.noCardMessage
                    + "' for field 'noCardMessage' was not found. If this view is optional add '@Optional' annotation.");
        } else {
            target.noCardMessage = (TextView)view;
        }

        view = finder.findById(source, R.id.addCreditCardBtn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + R.id.addCreditCardBtn
                    + "' for field 'addCreditCardBtn' was not found. If this view is optional add '@Optional' annotation.");
        } else {
            target.addCreditCardBtn = (Button)view;
        }

        view = finder.findById(source, R.id.creditCardPagerContainer);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + R.id.creditCardPagerContainer
                    + "' for field 'creditCardPagerContainer' was not found. If this view is optional add '@Optional' annotation.");
        } else {
            // The container is kept as a plain View, so no cast is needed.
            target.creditCardPagerContainer = view;
        }
    }

    /**
     * Drops the view references so a destroyed view hierarchy is not held by the fragment.
     */
    public static void reset(CreditCardFrag target) {
        target.loadingCreditCardsMessage = null;
        target.addNewCreditCardBtn = null;
        target.noCardMessage = null;
        target.addCreditCardBtn = null;
        target.creditCardPagerContainer = null;
    }
}
