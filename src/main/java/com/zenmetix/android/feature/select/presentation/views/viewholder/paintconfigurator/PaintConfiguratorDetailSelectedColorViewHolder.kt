package com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator

import android.view.View
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfiguratorDetailSelectedColorView
import android.view.ViewGroup
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.PaintConfiguratorBaseViewHolder

/**
 * The constructor is private, and the empty companion gives a receiver for factory extensions.
 */
class PaintConfiguratorDetailSelectedColorViewHolder private constructor(itemView: View) :
    PaintConfiguratorBaseViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup) = PaintConfiguratorDetailSelectedColorViewHolder(PaintConfiguratorDetailSelectedColorView(parent.context))
    }
}
