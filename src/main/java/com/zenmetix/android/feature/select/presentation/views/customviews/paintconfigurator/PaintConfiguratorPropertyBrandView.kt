package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenmetix.android.feature.select.databinding.ViewPaintConfiguratorPropertyBrandItemBinding

class PaintConfiguratorPropertyBrandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated into this view so the brand item's children sit under this ConstraintLayout.
     */
    val binding =
        ViewPaintConfiguratorPropertyBrandItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Width matches the parent and height wraps content, replacing any size given in the
        // layout file.
        val mLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.rootView.layoutParams = mLayoutParams
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
