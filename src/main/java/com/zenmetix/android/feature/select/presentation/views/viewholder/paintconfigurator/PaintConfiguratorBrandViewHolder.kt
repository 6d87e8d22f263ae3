package com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The constructor is private, so instances come only from this class or its companion.
 */
class PaintConfiguratorBrandViewHolder private constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    companion object
}
