package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenmetix.android.feature.select.databinding.ViewPaintConfiguratorSelectedColorBinding

class PaintConfiguratorSelectedColorView : ConstraintLayout {

    val binding: ViewPaintConfiguratorSelectedColorBinding

    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        // The two-argument inflate adds the layout's views directly as children of this view, so
        // there is no extra wrapper layer.
        binding = ViewPaintConfiguratorSelectedColorBinding.inflate(LayoutInflater.from(context), this)
        // Forces the inner search bar visible whatever the layout XML sets.
        binding.innerSearchBar.visibility = View.VISIBLE
        binding.checkImage.setOnClickListener {
            checkClick()
        }
        binding.swatchImage.setOnClickListener {
            swatchClick()
        }
    }

    private fun checkClick() {}
    private fun swatchClick() {}

}
