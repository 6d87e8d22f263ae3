package com.zenmetix.android.feature.select.presentation.views.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenmetix.android.core.compose.Theme
import com.zenmetix.android.feature.select.databinding.ViewComposeDefaultBinding

/**
 * Open base that hosts Compose content inside a View hierarchy, sized to the parent's width and
 * its content's height.
 */
open class CollectionV2ComposeDefaultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var binding = ViewComposeDefaultBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Each call replaces the previous content. The composition is disposed when the view tree's
     * lifecycle is destroyed rather than on window detach, so content survives detach and reattach
     * while that lifecycle lives.
     */
    fun render(composableContent: @Composable () -> Unit) {
        with(binding) {
            composeView.setContent {
                Theme { composableContent() }
                binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
        }
    }

}
