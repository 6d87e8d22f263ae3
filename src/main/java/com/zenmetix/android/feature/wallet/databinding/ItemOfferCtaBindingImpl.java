package com.zenmetix.android.feature.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.core.utils.BindingUtil;
import com.zenmetix.android.feature.wallet.generated.callback.OnClickListener;
import com.zenmetix.android.feature.wallet.offers.OfferStatus;
import com.zenmetix.android.feature.wallet.offers.views.OfferCardListItem;

import kotlin.text.StringsKt;

/**
 * Also acts as the click listener; callback id 1 belongs to the primary button.
 */
public class ItemOfferCtaBindingImpl extends ItemOfferCtaBinding implements OnClickListener.Listener {

    @NonNull
    public final OnClickListener clickCallback;
    public long m_LPmDirtyFlags = -1;

    public ItemOfferCtaBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {

        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, null));
    }

    private ItemOfferCtaBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {

        super(_bindingComponent, _root, 0, (AppCompatButton) bindings[1], (AppCompatButton) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);

        this.clickCallback = new OnClickListener(this, 1);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    @UiThread
    public final boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        // Ids 54, 20 and 6 are the item, target view and source view; they map to dirty bits 1, 2
        // and 4.
        if (54 == variableId) {

            setItem((com.zenmetix.android.feature.wallet.offers.views.OfferCardListItem) variable);
        }
        else if (20 == variableId) {

            setTargetView((android.view.View) variable);
        }
        else if (6 == variableId) {

            setSourceView((android.view.View) variable);
        }
        else {

            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setSourceView(@Nullable View _SourceView) {

        this.mSourceView = _SourceView;
        synchronized (this) {
            m_LPmDirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setItem(@Nullable OfferCardListItem _OfferCardListItem) {

        this.mItem = _OfferCardListItem;
        synchronized (this) {
            m_LPmDirtyFlags |= 1L;
        }
        notifyPropertyChanged(54);
        requestRebind();
    }

    @Override
    public final void setTargetView(@Nullable View _TargetView) {

        this.mTargetView = _TargetView;
        synchronized (this) {
            m_LPmDirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {

        long LCpDirtyFlags = 0;
        synchronized (this) {
            LCpDirtyFlags = m_LPmDirtyFlags;
            m_LPmDirtyFlags = 0;
        }
        com.zenmetix.android.feature.wallet.offers.views.OfferCardListItem item = mItem;

        com.zenmetix.android.feature.wallet.offers.OfferStatus itemOfferStatus = null;
        boolean itemOfferStatusIsStatusActive = false;
        boolean itemOfferStatusIsStatusActiveNot = false;
        int itemOfferStatusBtnBackground = 0;
        int itemOfferStatusBtnVisibile = 0;
        int itemOfferStatusFrontCardBtnText = 0;
        // Mask 9 is bits 1 and 8, so a new item or a full rebind refreshes button state; bits 2
        // and 4 only change what a click uses.
        if ((LCpDirtyFlags & 9L) != 0) {
            if (item != null) {
                // read item.offerStatus
                itemOfferStatus = item.getOfferStatus();
                // active offers show the button (invisible for online-only offers), others hide it
                if (itemOfferStatus != null && itemOfferStatus.isStatusActive()) {
                    // Visibility 4 is INVISIBLE and keeps the button's space; 0 shows it.
                    itemOfferStatusBtnVisibile = StringsKt.equals(item.getOfferType(), "onlineOnly", true) ? 4 : 0;
                }
                else {
                    // Visibility 8 is GONE; a null status or a status that is not active hides the
                    // primary button.
                    itemOfferStatusBtnVisibile = 8;
                }
            }

            // Without an item or status these stay 0 and false, so the secondary button is made
            // visible.
            if (itemOfferStatus != null) {
                // read item.offerStatus.isStatusActive()
                itemOfferStatusIsStatusActive = itemOfferStatus.isStatusActive();
                // read item.offerStatus.btnBackground
                itemOfferStatusBtnBackground = itemOfferStatus.getBtnBackground();
                // read item.offerStatus.frontCardBtnText
                itemOfferStatusFrontCardBtnText = itemOfferStatus.getFrontCardBtnText();
            }
            // The secondary button shows exactly when the primary is not active, for example 8
            // against visible.
            itemOfferStatusIsStatusActiveNot = (!itemOfferStatusIsStatusActive);
        }

        if ((LCpDirtyFlags & 9L) != 0) {

            this.primaryButton.setVisibility(itemOfferStatusBtnVisibile);
            BindingUtil.setBackgroundRes(this.primaryButton, itemOfferStatusBtnBackground);
            this.primaryButton.setText(itemOfferStatusFrontCardBtnText);
            BindingUtil.setVisible(this.secondaryButton, itemOfferStatusIsStatusActiveNot);
            BindingUtil.setBackgroundRes(this.secondaryButton, itemOfferStatusBtnBackground);
            this.secondaryButton.setText(itemOfferStatusFrontCardBtnText);
        }
        // The click listener is attached once, on a full rebind only.
        if ((LCpDirtyFlags & 8L) != 0) {

            this.primaryButton.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            if (m_LPmDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            // Bit 8 alone is set, but the mask test for 9 also passes, so the first pass binds
            // everything.
            m_LPmDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {

        android.view.View sourceView = mSourceView;
        com.zenmetix.android.feature.wallet.offers.views.OfferCardListItem item = mItem;
        android.view.View targetView = mTargetView;
        // With no item the click does nothing; the views may be null and are passed through as
        // they are.
        boolean itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            // The final argument is fixed to true for every flip started from this button.
            item.flipCard(getRoot().getContext(),
                    targetView,
                    sourceView, true);
        }
    }

}
