package com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Common base type for the paint configurator list's view holders.
 */
abstract class PaintConfiguratorBaseViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView)
