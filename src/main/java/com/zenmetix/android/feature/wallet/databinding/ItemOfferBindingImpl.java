package com.zenmetix.android.feature.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenmetix.android.feature.wallet.R;
import com.zenmetix.android.feature.wallet.offers.views.OfferCardListItem;

/**
 * The card rebinding forwards the item and the shared trigger views into both faces.
 */
public class ItemOfferBindingImpl extends ItemOfferBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Root slot 0 includes the back layout in slot 1 and the front layout in slot 2.
        sIncludes.setIncludes(0, new String[]{"item_offer_back", "item_offer_front"}, new int[]{1, 2}, new int[]{R.layout.item_offer_back, R.layout.item_offer_front});
    }

    public long m_LPmDirtyFlags = -1;

    public ItemOfferBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {

        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, null));
    }

    private ItemOfferBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {

        // Two local fields watch the included bindings: field 1 the back, field 0 the front.
        super(_bindingComponent, _root, 2, (ItemOfferBackBinding) bindings[1], (ItemOfferFrontBinding) bindings[2], (ConstraintLayout) bindings[0]
        );
        // register this binding as the container of the included layouts
        if (this.backBinding != null) {
            // Lets a child's invalidation reach this binding so the parent rebinds with it.
            setContainedBinding(this.backBinding);
        }
        if (this.frontBinding != null) {
            setContainedBinding(this.frontBinding);
        }
        this.root.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }

    @Override
    @UiThread
    public final boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        // Variable id 54 is the item; dirty bit 4 marks it for the next pass.
        if (54 == variableId) {

            this.mItem = (OfferCardListItem) variable;
            synchronized (this) {
                m_LPmDirtyFlags |= 4L;
            }
            notifyPropertyChanged(54);
            requestRebind();
        }
        else {

            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected final void executeBindings() {

        long LCpDirtyFlags = 0;
        synchronized (this) {
            LCpDirtyFlags = m_LPmDirtyFlags;
            m_LPmDirtyFlags = 0;
        }
        com.zenmetix.android.feature.wallet.offers.views.OfferCardListItem item = mItem;
        // Bit 8 is set only by a full invalidation, so trigger views are looked up by id once, not
        // on every item change.
        if ((LCpDirtyFlags & 8L) != 0) {

            // Both faces receive the same detail and flip views from the card root.
            this.backBinding.setDetailsTrigger(root.getViewById(R.id.offer_back));
            this.backBinding.setFlipTrigger(root.getViewById(R.id.offer_front));
            this.frontBinding.setDetailsTrigger(root.getViewById(R.id.offer_back));
            this.frontBinding.setFlipTrigger(root.getViewById(R.id.offer_front));
        }
        // Mask 12 covers bits 4 and 8: a new item or a full invalidation pushes the item to both
        // faces.
        if ((LCpDirtyFlags & 12L) != 0) {

            this.backBinding.setItem(item);
            this.frontBinding.setItem(item);
        }
        // Included bindings execute their own pending work after the parent sets their variables.
        executeBindingsOn(this.backBinding);
        executeBindingsOn(this.frontBinding);
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            if (m_LPmDirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as dirty while either included face still has pending bindings.
        if (backBinding.hasPendingBindings()) {
            return true;
        }
        if (frontBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            // Bit 8 marks a full rebind; children are invalidated too so all three layouts rebind
            // together.
            m_LPmDirtyFlags = 8;
        }
        backBinding.invalidateAll();
        frontBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Each child change sets its own bit, 2 for the back and 1 for the front; neither is read
        // during binding.
        switch (localFieldId) {
            case 1:
                return onChangeBackBinding((ItemOfferBackBinding) object, fieldId);
            case 0:
                return onChangeFrontBinding((ItemOfferFrontBinding) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of all properties
    private boolean onChangeBackBinding(ItemOfferBackBinding binding, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                m_LPmDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrontBinding(ItemOfferFrontBinding binding, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                m_LPmDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Included bindings share the card's lifecycle owner so their observers follow the same
     * lifecycle.
     */
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {

        super.setLifecycleOwner(lifecycleOwner);
        backBinding.setLifecycleOwner(lifecycleOwner);
        frontBinding.setLifecycleOwner(lifecycleOwner);
    }

}
