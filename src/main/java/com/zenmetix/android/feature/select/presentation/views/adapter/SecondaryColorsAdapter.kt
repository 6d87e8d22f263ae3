package com.zenmetix.android.feature.select.presentation.views.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.SecondaryColorView
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorColor
import com.zenmetix.android.feature.select.utils.paintconfigurator.thresholds

class SecondaryColorsAdapter(
    val secondaryColors: List<PaintConfiguratorColor?>?,
    val defaultColor: PaintConfiguratorColor,
    private val isAlphaMandatory: Boolean,
    private val colorGridHeight: Int
) : BaseAdapter() {

    companion object {}

    override fun getItem(position: Int): Any{ // item at index
        return secondaryColors?.get(position)?.color ?: defaultColor.color
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        // With no color list there are four cells, each drawn from the default color.
        return secondaryColors?.size ?: 4
    }

    /**
     * Returns null when the parent is null; convertView is never reused, so every call builds a
     * new view.
     */
    override fun getView(pos: Int, convertView: View?, parent: ViewGroup?): View? {
        var secondaryColorView: View? = null
        val context = parent?.context
        context?.let {
            secondaryColorView = SecondaryColorView(it).apply {
                // A null list or null entry leaves the drawable without a fill color in the
                // non-alpha branch.
                val secondaryColor = secondaryColors?.get(pos)?.color
                val defaultColor: PaintConfiguratorColor = defaultColor
                // Indexes thresholds by position, so thresholds must have at least getCount()
                // entries.
                val alpha: Double = thresholds[pos]
                with(binding) {
                    // In alpha mode every cell shows the default color at a per-position opacity;
                    // otherwise each cell shows its own color at the grid height.
                    if(isAlphaMandatory) {
                        colorImage.alpha = alpha.toFloat()
                        colorImage.background = ContextCompat.getDrawable(colorImage.context, defaultColor.color)
                    } else {
                        rootLayout.layoutParams.height = colorGridHeight
                        colorImage.setImageDrawable(
                            GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                // Corners are rounded to a fifth of the cell height, e.g. 100 px
                                // height gives a 20 px radius.
                                cornerRadius = 0.20f * colorGridHeight
                                // The color value is a string resource holding a color string that
                                // Color.parseColor accepts.
                                secondaryColor?.let { setColor(Color.parseColor(resources.getString(it))) }
                            }
                        )
                    }
                }
            }
        }
        return secondaryColorView
    }
}
