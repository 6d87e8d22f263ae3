package com.zenmetix.android.feature.vpdquotes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenmetix.android.feature.vpdquotes.R;
import com.zenmetix.android.feature.vpdquotes.models.HaulAway;
import com.zenmetix.android.feature.vpdquotes.paging.QuoteDetailsItemInfoAdapter;

/**
 * Binds the price into titleText and a service-dependent description into detailText.
 */
public class LayoutHaulAwayItemBindingImpl extends LayoutHaulAwayItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fulfilment_top_divider, 3);
        sViewsWithIds.put(R.id.fulfilment_icon, 4);
        sViewsWithIds.put(R.id.haul_away_title, 5);
        sViewsWithIds.put(R.id.haul_away_detail_title, 6);
        sViewsWithIds.put(R.id.haul_away_quantity, 7);
        sViewsWithIds.put(R.id.haul_away_details, 8);
        sViewsWithIds.put(R.id.fulfilment_bottom_divider, 9);
    }

    public LayoutHaulAwayItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: three tagged bound views at 0 to 2 and seven id-only views at 3 to 9 from the
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private LayoutHaulAwayItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[3]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[8]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 marks a full rebind; 0x2 is set by setHaulAway.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 26 is taken as a view holder but ignored, and id 24 sets the haul away.
        if (26 == variableId) {
            // the view holder is accepted but not bound by this layout
            QuoteDetailsItemInfoAdapter.ItemInfoViewHolder viewHolder = (QuoteDetailsItemInfoAdapter.ItemInfoViewHolder) variable;
        }
        else if (24 == variableId) {
            setHaulAway((HaulAway) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHaulAway(com.zenmetix.android.feature.vpdquotes.models.HaulAway HaulAway) {
        this.mHaulAway = HaulAway;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies listeners on id 24 before a rebind is scheduled.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        // Flags are copied and cleared under the lock so changes made during binding set the flags
        // again and are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zenmetix.android.feature.vpdquotes.models.HaulAway haulAway = mHaulAway;
        java.lang.String haulAwayHaulAwayPrice = null;
        java.lang.String haulAwayToolTipDescription = null;

        // 0x6 covers both a new haul away (0x2) and a full rebind (0x4); either one rewrites both
        // texts.
        if ((dirtyFlags & 0x6L) != 0) {
                boolean haulAwayIsService = false;
                // A null haul away leaves the price null and chooses the non-service description.
                if (haulAway != null) {
                    haulAwayIsService = haulAway.isService;
                    haulAwayHaulAwayPrice = haulAway.haulAwayPrice;
                }
            // The 0x8 and 0x10 bits record which description branch was taken and are not read
            // again in this pass.
            if((dirtyFlags & 0x6L) != 0) {
                if(haulAwayIsService) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // the description text depends on whether the haul away is a service
                haulAwayToolTipDescription = this.detailText.getResources().getString(haulAwayIsService ? R.string.quotes_remove_service : R.string.quotes_add);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, haulAwayHaulAwayPrice);
            TextViewBindingAdapter.setText(this.detailText, haulAwayToolTipDescription);
        }
    }
    /**
     * All bits set, so the first executePendingBindings binds everything.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}
