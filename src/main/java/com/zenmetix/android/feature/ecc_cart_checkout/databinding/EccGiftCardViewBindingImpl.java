package com.zenmetix.android.feature.ecc_cart_checkout.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.ecc_cart_checkout.ui.widget.GiftCardItemView;

public class EccGiftCardViewBindingImpl extends EccGiftCardViewBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // All six child views are mapped because none of them has a binding expression.
        viewIdMap.put(2131364180, 1);
        viewIdMap.put(2131364188, 2);
        viewIdMap.put(2131364176, 3);
        viewIdMap.put(2131364168, 4);
        viewIdMap.put(2131364161, 5);
        viewIdMap.put(2131364193, 6);
    }

    public EccGiftCardViewBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.p(view, 7, null, viewIdMap));
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
    public final boolean r(int i, int i2, Object obj) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Id 54 returns true, so callers see the value as set even though no view uses it.
        if (54 == i) {
            // The variable is accepted but not bound to any view
            GiftCardItemView giftCardView = (GiftCardItemView) obj;
            return true;
        }
        return false;
    }

    private EccGiftCardViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots map to views in this order: 5 is the title, 4 the amount, 3 the label, 1 the icon,
        // 2 the layout and 6 the value.
        super(dataBindingComponent, view, 0, (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[3], (ImageView) objArr[1], (LinearLayout) objArr[2], (AppCompatTextView) objArr[6]);
        this.dirtyFlags = -1L;
        ((LinearLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
