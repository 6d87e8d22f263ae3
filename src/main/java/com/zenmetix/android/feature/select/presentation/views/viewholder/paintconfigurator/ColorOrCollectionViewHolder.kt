package com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The empty companion lets extension functions be called as ColorOrCollectionViewHolder.x().
 */
class ColorOrCollectionViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    companion object
}
