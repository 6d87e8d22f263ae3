package com.zenmetix.android.feature.vpdquotes.databinding

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.feature.vpdquotes.R
import com.zenmetix.android.feature.vpdquotes.models.LAB
import java.math.BigDecimal

open class LayoutAssemblyViewBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : LayoutAssemblyViewBinding(
    bindingComponent, root, 0,
    bindings[2] as TextView?, bindings[4] as LinearLayout?, bindings[3] as ImageView?, bindings[5] as TextView?,
    bindings[1] as TextView?, bindings[0] as ConstraintLayout?
) {


    /**
     * Bit 1 means lab changed and bit 2 means a full rebind. Bits 4 and 8 only record the optional
     * state inside executeBindings.
     */
    var dirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    init {
        titleText.tag = null
        detailText.tag = null
        rootLayout.tag = null
        setRootTag(root)

        invalidateAll()
    }


    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            54 -> {
                setLab(variable as LAB?)
            }
            else -> {
                return false
            }
        }
        return true
    }

    final override fun setLab(lab: LAB?) {
        this.lab = lab
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(54)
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
        val lab = lab
        // Mask 3 rebinds the title and the detail text on either a lab change or a full rebind.
        val labChanged = flags and 3L
        var labelText: CharSequence? = null
        var detailValue: CharSequence? = null
        if (labChanged != 0L) {
            var labOptional = false
            if (lab != null) {
                labOptional = lab.isOptional
            }
            if (labChanged != 0L) {
                flags = flags or if (labOptional) 8L else 4L
            }
            // With a null lab, labOptional stays false, so the non-optional title is shown and
            // detailValue stays null, which clears the detail text.
            labelText = titleText.resources.getString(if (labOptional) R.string.quotes_add_optional else R.string.quotes_add)
            if (lab != null) {
                val context: Context = root.context
                val price = lab.price
                val builder = SpannableStringBuilder()
                detailValue = builder
                // Here, unlike the RTF binding, zero and negative prices both take the free
                // branch.
                if (price > BigDecimal.ZERO) {
                    // The formatted price is passed as a format argument to the string resource. A
                    // price of 25 is therefore formatted first and then put into that template.
                    builder.append(context.getString(R.string.quotes_labour_price, FormatUtility.formatPrice(price)))
                } else {
                    val freeLabel = context.getString(R.string.assembly_free)
                    val professionalLabel = context.getString(R.string.quotes_professional_labour)
                    val freeColor = ContextCompat.getColor(context, R.color.global_green_success)
                    builder.append(freeLabel)
                    // The span covers only the characters of the free label, from 0 to its length.
                    // The space and the professional label appended after it keep the default
                    // color.
                    builder.setSpan(ForegroundColorSpan(freeColor), 0, freeLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append(" ")
                    builder.append(professionalLabel)
                }
            }
        }


        if ((flags and 3L) != 0L) {

            TextViewBindingAdapter.setText(titleText, labelText)

            TextViewBindingAdapter.setText(detailText, detailValue)
        }
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }


    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.titleText, 3)
            put(R.id.leftLayout, 4)
            put(R.id.subTitleText, 5)
        }
    }
}
