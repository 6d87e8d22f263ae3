package com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator

import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.feature.select.databinding.ViewPaintConfiguratorColorSearchItemBinding

/**
 * The item view is the binding's rootLayout, and the binding stays public so that callers can bind
 * search rows.
 */
class PaintConfiguratorColorSearchViewHolder(
    val binding: ViewPaintConfiguratorColorSearchItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
