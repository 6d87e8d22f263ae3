package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenmetix.android.feature.select.databinding.ViewPaintConfiguratorDetailHeaderBinding

class PaintConfiguratorDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * With no attach flag this overload suits merge-rooted layouts, whose children are added
     * directly to this view.
     */
    val binding =
        ViewPaintConfiguratorDetailHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        val mLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Root is matched to parent width and wrapped in height regardless of the layout's own
        // attributes.
        binding.rootView.layoutParams = mLayoutParams
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
