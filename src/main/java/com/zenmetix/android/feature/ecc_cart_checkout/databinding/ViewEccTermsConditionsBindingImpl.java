package com.zenmetix.android.feature.ecc_cart_checkout.databinding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zenmetix.android.feature.ecc_cart_checkout.R;
import com.zenmetix.android.feature.ecc_cart_checkout.generated.callback.OnClickListener;
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.TermAndPrivacyViewModel;

public class ViewEccTermsConditionsBindingImpl extends ViewEccTermsConditionsBinding implements OnClickListener.Listener {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    public final OnClickListener privacyCallback;
    public final OnClickListener termsCallback;

    static {
        // Only slot 3 has no expression. Slots 1 and 2 are the bound link views.
        viewIdMap.put(R.id.ecc_terms_label, 3);
    }

    public ViewEccTermsConditionsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, null, viewIdMap));
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached only on a full invalidate (bit 2), not when the view model
        // changes. They read the view model at click time instead.
        if ((flags & 2) != 0) {
            this.termsView.setOnClickListener(this.termsCallback);
            this.privacyView.setOnClickListener(this.privacyCallback);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        if (70 == i) {
            setViewModel((TermAndPrivacyViewModel) obj);
            return true;
        }
        return false;
    }

    @Override // com.zenmetix.android.feature.ecc_cart_checkout.generated.callback.OnClickListener.Listener
    public final void onClick(int i, View view) {
        if (i == 1) {
            TermAndPrivacyViewModel termAndPrivacyViewModel = this.viewModel;
            // A click that arrives before a view model has been set is ignored.
            if (termAndPrivacyViewModel != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("title", R.string.ecc_terms_and_conditions);
                bundle.putString("url", "https://www.retailer.example/content/banners/manuscriptparser.html?url=Store/LandingPages/Terms%20and%20Conditions/dp37272_terms_conditions.txt");
                termAndPrivacyViewModel.mutableNavigationEvents.postValue(new TermAndPrivacyViewModel.NavigationEvent.NavigateToTermsCondition(bundle));
                return;
            }
            return;
        }
        if (i == 2) {
            TermAndPrivacyViewModel termAndPrivacyViewModel = this.viewModel;
            if (termAndPrivacyViewModel != null) {
                termAndPrivacyViewModel.mutableNavigationEvents.postValue(new TermAndPrivacyViewModel.NavigationEvent.NavigateToPrivacyStatements("https://www.retailer.example/l/privacy-and-security-statement.html"));
            }
        }
    }

    @Override // com.zenmetix.android.feature.ecc_cart_checkout.databinding.ViewEccTermsConditionsBinding
    public final void setViewModel(TermAndPrivacyViewModel termAndPrivacyViewModel) {
        this.viewModel = termAndPrivacyViewModel;
        synchronized (this) {
            // Marks bit 1 so a rebind is queued. executeBindings only acts on bit 2, so this alone
            // attaches nothing.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    private ViewEccTermsConditionsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TextView) objArr[3], (TextView) objArr[2], (TextView) objArr[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.termsView.setTag(null);
        this.privacyView.setTag(null);
        setRootTag(view);
        // Each listener carries its id back into onClick, where the id decides which navigation
        // event is sent.
        this.privacyCallback = new OnClickListener(this, 2);
        this.termsCallback = new OnClickListener(this, 1);
        invalidateAll();
    }
}
