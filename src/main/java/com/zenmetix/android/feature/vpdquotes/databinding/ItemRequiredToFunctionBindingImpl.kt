package com.zenmetix.android.feature.vpdquotes.databinding

import android.content.Context
import com.zenmetix.android.feature.vpdquotes.R
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.zenmetix.android.core.utils.BindingUtil
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.feature.vpdquotes.models.RTF
import java.math.BigDecimal

open class ItemRequiredToFunctionBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemRequiredToFunctionBinding(
    bindingComponent, root, 0,
    bindings[4] as TextView?, bindings[0] as ConstraintLayout?, bindings[1] as ImageView?,
    bindings[3] as TextView?, bindings[2] as TextView?
) {

    /**
     * Bit 1 means rtf changed and bit 2 means a full rebind. Bits 4 and 8 are set locally inside
     * executeBindings to record whether rtf is optional and are never read afterwards.
     */
    var dirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null)
    )

    init {
        titleText.tag = null
        rootLayout.tag = null
        iconView.tag = null
        valueText.tag = null
        descriptionText.tag = null
        setRootTag(root)

        invalidateAll()
    }


    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            65 -> {
                setRtf(variable as RTF?)
            }
            else -> {
                return false
            }
        }
        return true
    }

    final override fun setRtf(rtf: RTF?) {
        this.mRtf = rtf
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(65)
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
            dirtyFlags = 2L
        }
        requestRebind()
    }

    public final override fun executeBindings() {
        var flags = 0L
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val rtf = mRtf
        // Mask 3 covers an rtf change or a full rebind, so every text and image below is refreshed
        // in either case.
        val rtfChanged = flags and 3L
        var labelText: CharSequence? = null
        var priceText: CharSequence? = null
        var placeholderRes: Int? = null
        var rtfImageUrl: String? = null
        var rtfDescription: String? = null
        if (rtfChanged != 0L) {
            var rtfOptional = false
            if (rtf != null) {
                placeholderRes = rtf.placeholderRes
                rtfImageUrl = rtf.imageUrl
                rtfOptional = rtf.optional
                rtfDescription = rtf.description
            }
            if (rtfChanged != 0L) {
                // This repeats the check it sits in, so it always runs when reached. It marks the
                // optional or required branch in the local flags only.
                flags = flags or if (rtfOptional) 8L else 4L
            }
            if (rtf != null) {
                val context: Context = root.context
                val price = rtf.price
                val builder = SpannableStringBuilder()
                priceText = builder
                val zero = BigDecimal.ZERO
                // compareTo is used, not equals, so that 0 and 0.00 both count as zero.
                // BigDecimal.equals also compares scale and would treat them as different.
                if (price.compareTo(zero) == 0) {
                    builder.append(context.getString(R.string.quotes_free))
                } else if (price > zero) {
                    builder.append(FormatUtility.formatPrice(price))
                }
            }
            // With a null rtf, rtfOptional stays false, so the title falls back to the
            // non-optional string.
            labelText = titleText.resources.getString(if (rtfOptional) R.string.quotes_add_optional else R.string.quotes_add)
        }
        if ((flags and 3L) != 0L) {

            TextViewBindingAdapter.setText(titleText, labelText)

            BindingUtil.loadImage(iconView, rtfImageUrl, placeholderRes)
            TextViewBindingAdapter.setText(valueText, priceText)
            TextViewBindingAdapter.setText(descriptionText, rtfDescription)
        }
        // Clipping is set once, on a full rebind only, and never depends on rtf. It needs API 21
        // or higher.
        if ((flags and 2L) != 0L && android.os.Build.VERSION.SDK_INT >= 21) {
            iconView.clipToOutline = true
        }
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

}
