package com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator

import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.feature.select.databinding.ViewPaintConfiguratorImageBinding

/**
 * Keeps the binding public so that callers can reach the image views directly.
 */
class PaintConfiguratorCarouselImageViewHolder(
    val binding: ViewPaintConfiguratorImageBinding,
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object
}
