package com.zenmetix.android.feature.vpdquotes.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.zenmetix.android.feature.vpdquotes.R
import com.zenmetix.android.feature.vpdquotes.generated.callback.OnClickListener
import com.zenmetix.android.feature.vpdquotes.models.Fulfilment
import com.zenmetix.android.feature.vpdquotes.paging.QuoteDetailsItemInfoAdapter

open class LayoutFulfilmentMethodBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : LayoutFulfilmentMethodBinding(
    bindingComponent, root, 0,
    bindings[0] as ConstraintLayout?, bindings[5] as ImageView?, bindings[6] as AppCompatImageView?,
    bindings[8] as TextView?, bindings[1] as TextView?, bindings[7] as TextView?, bindings[3] as View?,
    bindings[9] as View?, bindings[4] as ComposeView?, bindings[2] as TextView?
), OnClickListener.Listener {

    /**
     * Bit 1 means fulfilment changed and bit 2 means the view holder changed. No bit is set for
     * variable 31, and bit 8 is the full-rebind flag.
     */
    var dirtyFlags: Long = -1L

    val _internalCallbackOnItemClick: OnClickListener

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds)
    )

    init {
        rootLayout.tag = null
        detailText.tag = null
        statusText.tag = null
        setRootTag(root)

        _internalCallbackOnItemClick = OnClickListener(this, 1)

        invalidateAll()
    }

    /**
     * There is only one callback with id 1, so atPosition is not checked. The position is read
     * when the click happens, which keeps it right after the list shifts.
     */
    final override fun onItemClick(atPosition: Int, view: View?) {
        val fulfilment = fulfilment
        val itemViewHolder = itemInfoViewHolder
        if (itemViewHolder != null && fulfilment != null) {
            val position = itemViewHolder.bindingAdapterPosition
            val adapter = itemViewHolder.adapter
            // The position comes from the view holder's adapter position and indexes adapter.items
            // directly. A position outside the list, such as during a removal animation, is ignored.
            if (position !in adapter.values.indices) {
                return
            }
            adapter.onFulfilmentClick(fulfilment.type, fulfilment.option, position, adapter.values[position].fulfilments)
        }
    }

    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            21 -> {
                setFulfilment(variable as Fulfilment?)
            }
            26 -> {
                setItemInfoViewHolder(variable as QuoteDetailsItemInfoAdapter.ItemInfoViewHolder?)
            }
            31 -> {
                // Variable 31 is accepted and true is returned, but the value is not stored and no
                // rebind is requested.
                val isSecuredShop = variable as Boolean?
            }
            else -> {
                return false
            }
        }
        return true
    }

    final override fun setFulfilment(fulfilment: Fulfilment?) {
        this.fulfilment = fulfilment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(21)
        requestRebind()
    }

    final override fun setItemInfoViewHolder(itemInfoViewHolder: QuoteDetailsItemInfoAdapter.ItemInfoViewHolder?) {
        this.itemInfoViewHolder = itemInfoViewHolder
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(26)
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
            dirtyFlags = 8L
        }
        requestRebind()
    }

    public final override fun executeBindings() {
        var flags = 0L
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val fulfilment = fulfilment
        val fulfilmentDescription = fulfilment?.description
        // Mask 9 is bit 1 or bit 8, so the description rebinds on a fulfilment change or a full
        // rebind. A view-holder-only change skips it.
        if ((flags and 9L) != 0L) {
            TextViewBindingAdapter.setText(detailText, fulfilmentDescription)
        }
        if ((flags and 8L) != 0L) {
            // The listener is attached once, on a full rebind. It reads the model and holder at
            // click time, so later data changes need no reattach.
            statusText.setOnClickListener(_internalCallbackOnItemClick)
        }
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.fulfilment_top_divider, 3)
            put(R.id.fulfilment_compose_view, 4)
            put(R.id.fulfilment_icon, 5)
            put(R.id.fulfilment_chevron, 6)
            put(R.id.fulfilment_subtitle, 7)
            put(R.id.fulfilment_title, 8)
            put(R.id.fulfilment_bottom_divider, 9)
        }
    }

}
