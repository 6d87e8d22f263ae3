package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenmetix.android.feature.select.databinding.ViewSecondaryColorsBinding

class SecondaryColorView : ConstraintLayout {

    val binding: ViewSecondaryColorsBinding

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        // The binding adds the inflated content as a child of this view.
        binding = ViewSecondaryColorsBinding.inflate(LayoutInflater.from(context), this)
    }

    companion object

}
