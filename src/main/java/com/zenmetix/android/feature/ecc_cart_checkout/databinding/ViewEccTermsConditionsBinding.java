package com.zenmetix.android.feature.ecc_cart_checkout.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.ecc_cart_checkout.presentation.TermAndPrivacyViewModel;

/**
 * Base binding for the terms and privacy links. The first TextView argument is not stored as a
 * field.
 */
public abstract class ViewEccTermsConditionsBinding extends ViewDataBinding {

    public final TextView privacyView;

    public final TextView termsView;

    public TermAndPrivacyViewModel viewModel;

    public ViewEccTermsConditionsBinding(Object obj, View view, int i, TextView textView, TextView termsView, TextView privacyView) {
        super(obj, view, i);
        this.termsView = termsView;
        this.privacyView = privacyView;
    }

    public abstract void setViewModel(TermAndPrivacyViewModel termAndPrivacyViewModel);
}
