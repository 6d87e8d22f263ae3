package com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator

import com.zenmetix.android.feature.select.databinding.ViewPaintConfiguratorPropertyBinding
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.PaintConfiguratorBaseViewHolder

/**
 * Only a binding can build this holder, through its companion, and its root becomes the item view.
 */
class PaintConfiguratorPropertyViewHolder private constructor(
    private val binding: ViewPaintConfiguratorPropertyBinding
) : PaintConfiguratorBaseViewHolder(binding.root) {
    companion object
}
