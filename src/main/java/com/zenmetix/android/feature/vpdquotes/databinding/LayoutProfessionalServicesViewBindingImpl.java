package com.zenmetix.android.feature.vpdquotes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenmetix.android.feature.vpdquotes.R;
import com.zenmetix.android.feature.vpdquotes.models.LAB;

public class LayoutProfessionalServicesViewBindingImpl extends LayoutProfessionalServicesViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots; slot 1 is the included layout_assembly_view inside root slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"layout_assembly_view"}, new int[] {1}, new int[] {R.layout.layout_assembly_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.professional_services_icon, 2);
        sViewsWithIds.put(R.id.professional_services_reference, 3);
        sViewsWithIds.put(R.id.fulfilment_bottom_divider, 4);
    }
    public long dirtyFlags = -1L;

    public LayoutProfessionalServicesViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutProfessionalServicesViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the included binding report its changes through r with
        // local field 0.
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , (LayoutAssemblyViewBinding) bindings[1]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // the included layout points back to this binding as its container
        // Linking the container lets rebinds of the included layout go through this binding.
        setContainedBinding(this.assemblyBinding);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
            // Also dirty when the included binding still has pending work.
            if (assemblyBinding.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
            // A full invalidate is passed to the included binding so both rebind completely.
            assemblyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the included binding, is observed.
        if (localFieldId != 0) {
            return false;
        }
        LayoutAssemblyViewBinding changedBinding = (LayoutAssemblyViewBinding) object;
        // Field 0 is the whole-object change, which sets 0x1; other field changes are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed on so the included binding observes with the same
        // lifecycle.
        assemblyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setLab((LAB) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLab(com.zenmetix.android.feature.vpdquotes.models.LAB Lab) {
        this.lab = Lab;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies listeners on id 54, which is also the id A accepts for the lab.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zenmetix.android.feature.vpdquotes.models.LAB lab = this.lab;
        // The lab is passed on only for a new lab (0x2) or a full rebind (0x4), not for changes
        // that only set 0x1.
        if ((dirtyFlags & 0x6L) != 0) {
                assemblyBinding.setLab(lab);
        }
        // The included binding is always run, so its own pending changes are applied even when the
        // lab did not change.
        executeBindingsOn(assemblyBinding);
    }
}
