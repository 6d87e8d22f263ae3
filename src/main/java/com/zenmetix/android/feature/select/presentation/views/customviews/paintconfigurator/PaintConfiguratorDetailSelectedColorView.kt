package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenmetix.android.feature.select.databinding.ViewPaintConfiguratorDetailSelectedColorBinding

class PaintConfiguratorDetailSelectedColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflates straight into this view; the two-argument overload attaches the result to the
     * parent.
     */
    val binding =
        ViewPaintConfiguratorDetailSelectedColorBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Layout params are set after inflation so width matches the parent and height follows the
        // content.
        val mLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.rootView.layoutParams = mLayoutParams
    }

}
