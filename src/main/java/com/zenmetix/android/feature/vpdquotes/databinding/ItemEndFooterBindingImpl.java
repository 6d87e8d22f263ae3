package com.zenmetix.android.feature.vpdquotes.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemEndFooterBindingImpl extends ItemEndFooterBinding {


    /**
     * One view slot, with no includes and no extra id lookups, since the root itself is the footer
     * text.
     */
    public ItemEndFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.p(root, 1, null, null));
    }
    private ItemEndFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        // Clearing the tag drops the layout marker so the view is not seen as an unbound binding
        // root.
        this.footerText.setTag(null);
        y(root);
        n();
    }
    /**
     * Starts with all bits set so the first check reports the binding as needing a rebind.
     */
    public long dirtyFlags = -1;
    public final boolean l() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public final void n() {
        synchronized(this) {
            // Only one flag bit exists because this layout has no variables.
            dirtyFlags = 0x1L;
        }
        t();
    }

    @Override
    public final boolean r(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Every variable id is reported as accepted, even though none is stored.
     */
    @Override
    public final boolean A(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void f() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
