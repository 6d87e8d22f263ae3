package com.zenmetix.android.feature.select.presentation.views.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorColorUIModel
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfiguratorGridColorItemView
import com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator.PaintConfiguratorColorItemViewHolder
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.utils.SelectDevlyticsUtil
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorUtils

/**
 * Shows a grid of color swatches; the list is held by reference and selection is changed in place
 * on its items.
 */
internal class PaintConfiguratorGridAdapter(
    val colors: List<PaintConfiguratorColorUIModel>,
) : RecyclerView.Adapter<PaintConfiguratorColorItemViewHolder>() {

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PaintConfiguratorColorItemViewHolder {
        return PaintConfiguratorColorItemViewHolder.create(parent)
    }

    override fun onBindViewHolder(
        holder: PaintConfiguratorColorItemViewHolder,
        position: Int,
    ) {
        val color = colors[position]
        val view = holder.itemView as PaintConfiguratorGridColorItemView
        val context = view.context
        view.binding.apply {
            colorSwatchSelector.visibility =
                if (color.isSelectedColor) View.VISIBLE else View.GONE
            colorSwatch.apply {
                // A missing RGB leaves the swatch background unchanged; a parse failure is logged
                // instead of crashing the bind.
                color.colorRGB?.let {
                    try {
                        setBackgroundColor(
                            PaintConfiguratorUtils.parseColor(it)
                        )
                    } catch (ex: Exception) {
                        SelectDevlyticsUtil.trackError(
                            "paint parse error",
                            "error parsing paint",
                            "paint parse error",
                            it
                        )
                    }
                }
            }
            // A null callback makes the click do nothing.
            colorSwatch.setOnClickListener {
                color.onColorGridItemSelected?.invoke()
            }

            // A null RGB is passed on here as the string "null", unlike the background step, which
            // skips it.
            if (PaintConfiguratorUtils.isDark(color.colorRGB.toString())) {
                colorSwatchSelector.background =
                    ContextCompat.getDrawable(context, R.drawable.ic_paint_check_on_dark)
            } else {
                colorSwatchSelector.background =
                    ContextCompat.getDrawable(context, R.drawable.ic_paint_check_on_light)
            }
        }
    }

    /**
     * Only colors whose number equals the given one end up selected; all others are cleared, so an
     * unknown number clears every selection.
     */
    fun selectColor(
        colorNumber: String,
    ) {
        colors.forEach {
            it.isSelectedColor = colorNumber == it.colorNumber
        }
        // Every item may change, so the whole grid is rebound.
        notifyDataSetChanged()
    }
}
