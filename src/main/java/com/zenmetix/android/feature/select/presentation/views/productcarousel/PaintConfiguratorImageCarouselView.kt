package com.zenmetix.android.feature.select.presentation.views.productcarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenmetix.android.feature.select.databinding.ViewPaintConfiguratorProductCarouselBinding

/**
 * Inflates the product carousel layout directly into this ConstraintLayout when it is constructed.
 */
class PaintConfiguratorImageCarouselView
/**
 * Generates the Java constructors that XML inflation calls.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    val binding = ViewPaintConfiguratorProductCarouselBinding.inflate(LayoutInflater.from(context), this)
    companion object {
        const val INITIAL_POSITION = 0
    }
}
