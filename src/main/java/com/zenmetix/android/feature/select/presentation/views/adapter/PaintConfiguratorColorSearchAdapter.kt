package com.zenmetix.android.feature.select.presentation.views.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorColorUIModel
import com.zenmetix.android.feature.select.databinding.ViewPaintConfiguratorColorSearchItemBinding
import com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator.PaintConfiguratorColorSearchViewHolder
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorUtils
import listeners.PaintConfiguratorColorClickListener

class PaintConfiguratorColorSearchAdapter :
    RecyclerView.Adapter<PaintConfiguratorColorSearchViewHolder>() {

    var items: List<PaintConfiguratorColorUIModel?> = listOf()

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: PaintConfiguratorColorSearchViewHolder, position: Int) {
        // Null entries bind nothing, so a recycled holder keeps whatever the previous item showed.
        this.items[position]?.let { uiModel ->
            // A missing color value counts as light, so the text stays black
            val isDarkColor = uiModel.colorRGB?.let { PaintConfiguratorUtils.isDark(it) } ?: false
            holder.binding.apply {
                // Text turns white on dark swatches and black on light ones so the name and number
                // stay readable against the background set below.
                if (isDarkColor) {
                    searchColorName.setTextColor(Color.WHITE)
                    searchHexCode.setTextColor(Color.WHITE)
                } else {
                    searchColorName.setTextColor(Color.BLACK)
                    searchHexCode.setTextColor(Color.BLACK)
                }
                // Each bind attaches a new listener holding the current model, so recycled rows
                // never report a stale color.
                root.setOnClickListener(PaintConfiguratorColorClickListener(uiModel))
                searchColorName.text = uiModel.colorName
                searchHexCode.text = uiModel.colorNumber
                // The row background is the color itself; colorRGB may be null and is passed
                // through to parseColor as is.
                root.setBackgroundColor(
                    PaintConfiguratorUtils.parseColor(uiModel.colorRGB)
                )
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): PaintConfiguratorColorSearchViewHolder {
        return PaintConfiguratorColorSearchViewHolder(
            ViewPaintConfiguratorColorSearchItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
        )
    }
}
