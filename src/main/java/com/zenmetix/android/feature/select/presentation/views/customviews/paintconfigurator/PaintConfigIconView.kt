package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenmetix.android.feature.select.databinding.ViewPaintConfigIconBinding

class PaintConfigIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Passing true attaches the inflated layout to this view straight away, so no separate addView
     * is needed.
     */
    val binding = ViewPaintConfigIconBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Forces the inflated root to fill the parent's width and wrap its height, whatever the layout
     * file declares.
     */
    init {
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
