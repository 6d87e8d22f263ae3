package com.zenmetix.android.feature.vpdquotes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenmetix.android.core.utils.BindingUtil;
import com.zenmetix.android.feature.vpdquotes.models.ProductQuotesItemInfo;

/**
 * Binds a purchased quote item: image, quantity title and subtitle, all driven by the single
 * itemInfo variable.
 */
public class LayoutQuoteItemInfoPurchasedBindingImpl extends LayoutQuoteItemInfoPurchasedBinding {

    /**
     * Maps view resource ids to their slot in the bindings array; slots 1 to 3 are tagged views,
     * so they are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364854, 4);
        sViewsWithIds.put(2131366084, 5);
        sViewsWithIds.put(2131363050, 6);
        sViewsWithIds.put(2131364861, 7);
    }

    public LayoutQuoteItemInfoPurchasedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the root card at 0, the tagged views at 1 to 3 and the id-mapped views
        // at 4 to 7.
        this(bindingComponent, root, ViewDataBinding.p(root, 8, null, sViewsWithIds));
    }
    private LayoutQuoteItemInfoPurchasedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[6]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.imageView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.tvPurchasedSubTitle.setTag(null);
        y(root);
        n();
    }
    @Override
    public final void n() {
        synchronized(this) {
            // Sets only the invalidate-all bit, so the next f() pass rebinds every view even if
            // itemInfo never changed.
            mDirtyFlags = 0x2L;
        }
        t(); // request rebinding
    }
    @Override
    public final boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean r(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean A(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 51 is accepted; any other id returns false so the caller can report an
        // unknown variable.
        if (51 == variableId) {
            this.itemInfo = (ProductQuotesItemInfo) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            d(51);
            t();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so a concurrent A() call cannot swap the item halfway through the
        // bind.
        final ProductQuotesItemInfo itemInfo = this.itemInfo;

        int itemInfoQuantity = 0;
        boolean itemInfoIsVoidedQuote = false;
        String javaLangStringItemInfobuildCrossServiceTerminationSuccessMsg = null;
        String stringFormatR_strings_quote_details_title = null;
        Integer itemInfoStatusTag = null;
        String itemInfoImageUrl = null;

        // 0x3 covers both the itemInfo bit and the invalidate-all bit, so either one triggers the
        // full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            if (itemInfo != null) {
                itemInfoImageUrl = itemInfo.imageUrl;
                itemInfoStatusTag = itemInfo.statusTag;
                javaLangStringItemInfobuildCrossServiceTerminationSuccessMsg = itemInfo.buildCrossServiceTerminationSuccessMsg();
                itemInfoIsVoidedQuote = itemInfo.isVoidedQuote;
                itemInfoQuantity = itemInfo.quantity;
            }
            // Runs even when itemInfo is null, in which case the title is formatted with quantity
            // 0.
            stringFormatR_strings_quote_details_title = titleText.getResources().getString(2132022076, Integer.valueOf(itemInfoQuantity));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Outline clipping only exists from API 21, so older devices skip it.
            if(ViewDataBinding.q >= 21) {
                imageView.setClipToOutline(itemInfoIsVoidedQuote);
            }
            BindingUtil.setImageUrl(this.imageView, itemInfoImageUrl, itemInfoStatusTag);
            TextViewBindingAdapter.d(this.titleText, stringFormatR_strings_quote_details_title);
            TextViewBindingAdapter.d(this.tvPurchasedSubTitle, javaLangStringItemInfobuildCrossServiceTerminationSuccessMsg);
        }
    }
    // 0x1L: itemInfo changed, 0x2L: everything invalidated
    public long mDirtyFlags = 0xffffffffffffffffL;
}
