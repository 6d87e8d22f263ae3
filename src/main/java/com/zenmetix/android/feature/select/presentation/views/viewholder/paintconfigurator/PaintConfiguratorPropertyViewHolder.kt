package com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenmetix.android.feature.select.databinding.ViewPaintConfiguratorPropertyBinding
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.PaintConfiguratorBaseViewHolder

/**
 * Only a binding can build this holder, through its companion, and its root becomes the item view.
 */
class PaintConfiguratorPropertyViewHolder private constructor(
    val binding: ViewPaintConfiguratorPropertyBinding
) : PaintConfiguratorBaseViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup) = PaintConfiguratorPropertyViewHolder(
            ViewPaintConfiguratorPropertyBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
}
