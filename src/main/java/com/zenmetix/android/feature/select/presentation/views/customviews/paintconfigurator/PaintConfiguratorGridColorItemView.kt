package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenmetix.android.feature.select.databinding.ViewPaintConfiguratorGridColorItemBinding

class PaintConfiguratorGridColorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The binding is exposed publicly so callers fill in the grid cell's content through it.
     */
    val binding =
        ViewPaintConfiguratorGridColorItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Overrides the layout's size so each grid item spans the parent's width and wraps its
        // height.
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
