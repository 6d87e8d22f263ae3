package com.zenmetix.android.feature.vpdquotes.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.zenmetix.android.common_components.savings.views.YouSavedView
import com.zenmetix.android.core.utils.BindingUtil
import com.zenmetix.android.feature.vpdquotes.R
import com.zenmetix.android.feature.vpdquotes.generated.callback.OnClickListener
import com.zenmetix.android.feature.vpdquotes.models.ProductQuotesItemInfo
import com.zenmetix.android.feature.vpdquotes.paging.QuoteDetailsItemInfoAdapter
import com.zenmetix.android.feature.vpdquotes.utils.CartQuantityStepperView

/**
 * Binds the quote item row: the item tile click opens the item by number and the action button
 * deletes it by id. Both go through the adapter held by the view holder.
 */
open class FragmentQuoteDetailsItemInfoBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentQuoteDetailsItemInfoBinding(
    bindingComponent, root, 0,
    bindings[1] as ConstraintLayout?, bindings[14] as Guideline?, bindings[9] as LinearLayoutCompat?,
    bindings[2] as ImageView?, bindings[15] as LinearLayout?, bindings[6] as CartQuantityStepperView?,
    bindings[7] as TextView?, bindings[4] as Button?, bindings[3] as TextView?, bindings[11] as TextView?,
    bindings[8] as TextView?, bindings[13] as TextView?, bindings[10] as TextView?, bindings[5] as ComposeView?,
    bindings[12] as YouSavedView?
), OnClickListener.Listener {

    /**
     * Bit 1 means itemInfo changed, bit 2 means the view holder changed, and bit 4 means a full
     * rebind. Starting at -1 sets every bit, so the first executeBindings does all the work.
     */
    var dirtyFlags: Long = -1L

    val _internalCallbackOnItemClick1: OnClickListener

    val _internalCallbackOnItemClick2: OnClickListener

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds)
    )

    init {
        root.tag = null
        imageView.tag = null
        actionButton.tag = null
        subtitleText.tag = null
        setRootTag(root)

        _internalCallbackOnItemClick1 = OnClickListener(this, 1)

        _internalCallbackOnItemClick2 = OnClickListener(this, 2)

        invalidateAll()
    }

    /**
     * atPosition is the id given to each OnClickListener in init: 1 is the item tile and 2 is the
     * action button.
     */
    final override fun onItemClick(atPosition: Int, view: View?) {
        when (atPosition) {
            1 -> {
                val itemInfo = itemInfo
                val itemInfoViewHolder = itemInfoViewHolder
                if (itemInfoViewHolder != null && itemInfo != null) {
                    // Both the view holder and itemInfo are null-checked here. A click that arrives
                    // before itemInfo is set is ignored, as case 2 does.
                    itemInfoViewHolder.adapter.onItemClick(itemInfo.itemNumber)
                }
            }
            2 -> {
                val itemInfo = itemInfo
                val itemInfoViewHolder = itemInfoViewHolder
                if (itemInfoViewHolder != null && itemInfo != null) {
                    itemInfoViewHolder.adapter.deleteItem(itemInfo.itemId)
                }
            }
        }
    }

    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            51 -> {
                setItemInfo(variable as ProductQuotesItemInfo?)
            }
            26 -> {
                setItemInfoViewHolder(variable as QuoteDetailsItemInfoAdapter.ItemInfoViewHolder?)
            }
            else -> {
                return false
            }
        }
        return true
    }

    final override fun setItemInfoViewHolder(itemInfoViewHolder: QuoteDetailsItemInfoAdapter.ItemInfoViewHolder?) {
        this.itemInfoViewHolder = itemInfoViewHolder
        synchronized(this) {
            // The flag is set under the lock because executeBindings reads and clears dirtyFlags
            // under the same lock. An update made during a rebind is then kept for the next pass.
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(26)
        requestRebind()
    }

    final override fun setItemInfo(itemInfo: ProductQuotesItemInfo?) {
        this.itemInfo = itemInfo
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(51)
        requestRebind()
    }

    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    final override fun invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs: bit 4 alone stands for "everything", and executeBindings
            // tests it alongside the per-variable bits.
            dirtyFlags = 4L
        }
        requestRebind()
    }

    public final override fun executeBindings() {
        var flags = 0L
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val itemInfo = itemInfo
        // Mask 5 is bit 1 or bit 4, so image and subtitle rebind when itemInfo changes or on a
        // full rebind. A view-holder-only change (bit 2) skips them, because the click handlers
        // read the holder at click time.
        val itemInfoChanged = flags and 5L
        var placeholderRes: Int? = null
        var thumbnailUrl: String? = null
        var subtitle: String? = null
        var clipToOutline = false
        // With a null itemInfo the defaults stay in place: a null URL, a null subtitle and
        // clipToOutline false. These clear the views rather than leaving stale content.
        if (itemInfoChanged != 0L && itemInfo != null) {
            placeholderRes = itemInfo.placeholderRes
            thumbnailUrl = itemInfo.imageUrl
            subtitle = itemInfo.subtitle()
            clipToOutline = itemInfo.clipToOutline
        }
        // Listeners are attached only on a full rebind. They are fixed objects, so reattaching
        // them on each data change would do nothing.
        if ((flags and 4L) != 0L) {
            root.setOnClickListener(_internalCallbackOnItemClick1)
            actionButton.setOnClickListener(_internalCallbackOnItemClick2)
        }
        if (itemInfoChanged != 0L) {
            // clipToOutline exists from API 21, so older devices skip it.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                imageView.clipToOutline = clipToOutline
            }
            BindingUtil.loadImage(imageView, thumbnailUrl, placeholderRes)
            TextViewBindingAdapter.setText(subtitleText, subtitle)
        }
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.guidelineCenter, 5)
            put(R.id.cartQuantityStepperView, 6)
            put(R.id.withdrawnPackedQuantityText, 7)
            put(R.id.unitPriceText, 8)
            put(R.id.endGuideline, 9)
            put(R.id.withdrawnTotalValueText, 10)
            put(R.id.subtotalText, 11)
            put(R.id.unitPriceSubTotal, 12)
            put(R.id.productUnavailable, 13)
            put(R.id.startGuideline, 14)
            put(R.id.iconInfoImageView, 15)
        }
    }
}
