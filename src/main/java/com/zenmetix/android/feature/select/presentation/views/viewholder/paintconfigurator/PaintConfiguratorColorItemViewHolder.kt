package com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator

import android.view.View
import android.view.ViewGroup
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfiguratorGridColorItemView
import androidx.recyclerview.widget.RecyclerView

/**
 * The constructor is private, so instances come only from this class or its companion.
 */
class PaintConfiguratorColorItemViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup) = PaintConfiguratorColorItemViewHolder(PaintConfiguratorGridColorItemView(parent.context))
    }
}
