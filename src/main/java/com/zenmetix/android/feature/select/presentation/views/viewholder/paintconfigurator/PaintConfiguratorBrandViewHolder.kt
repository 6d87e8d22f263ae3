package com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PaintConfiguratorBrandViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    companion object
}
