package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenmetix.android.feature.select.databinding.ViewPaintConfiguratorPropertyItemBinding

class PaintConfiguratorPropertyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Public binding lets callers set the property item's text and swatch directly.
     */
    val binding =
        ViewPaintConfiguratorPropertyItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Inflated root is resized to full parent width and content height during construction.
        val mLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )
        binding.rootView.layoutParams = mLayoutParams
    }

    companion object {
        /**
         * Opaque white as a hex string, meant for parsing into a colour when none is supplied.
         */
        const val DEFAULT_COLOR = "#FFFFFF"
    }

}
