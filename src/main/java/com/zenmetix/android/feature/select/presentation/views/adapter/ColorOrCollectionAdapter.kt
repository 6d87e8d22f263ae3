package com.zenmetix.android.feature.select.presentation.views.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.ColorOrCollectionItemUIModel
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfigIconView
import com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator.ColorOrCollectionViewHolder
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorBrowseType

class ColorOrCollectionAdapter(private val onItemClick: (String, Boolean) -> Unit) :
    RecyclerView.Adapter<ColorOrCollectionViewHolder>() {
    var items: List<ColorOrCollectionItemUIModel> = listOf()
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ColorOrCollectionViewHolder, position: Int) {
        val model = items[position]
        val view = holder.itemView as PaintConfigIconView
        view.binding.run {
            // Corner radius derived from icon height, e.g. a 48px height gives 48 / 4 - 2 = 10;
            // integer division drops any remainder.
            val corner =
                iconImage.layoutParams.height / 4 - 2
            val marginDivisor = 0.1
            val availableSpace = iconImage.layoutParams.width
            label.text = model.browseByColorOrCollection.colorPrimary.title
            label.isSelected = model.isItemSelected
            // The click reports the item title and whether it is a colour family (the browse by
            // colour type).
            rootView.setOnClickListener {
                onItemClick(
                    model.browseByColorOrCollection.colorPrimary.title,
                    model.browseViewType == PaintConfiguratorBrowseType.BROWSE_BY_COLOR
                )
            }

            val browseByColorOrCollection = model.browseByColorOrCollection
            val primaryColorOption = browseByColorOrCollection.colorPrimary

            val secondaryColorList = browseByColorOrCollection.secondaryColors

            val primaryColor = primaryColorOption.color

            // With secondary colors the icon becomes a rounded swatch from a color string
            // resource, shifted right by a tenth of its width to make room for the secondary list.
            if (null != secondaryColorList) {
                val switchBackground = GradientDrawable()
                switchBackground.shape = GradientDrawable.RECTANGLE
                // With corner 10 the swatch radius is 10 * 0.3 = 3px.
                switchBackground.cornerRadius = ((corner) * 0.3f)
                switchBackground.setColor(
                    Color.parseColor(
                        holder.itemView.resources.getString(primaryColor)
                    )
                )
                iconImage.setImageDrawable(switchBackground)

                (iconImage.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    0,
                    0,
                    (availableSpace * marginDivisor).toInt(),
                    0
                )
            } else {
                // Without secondary colors the same primaryColor id is resolved as a color
                // resource instead, so the resource type differs by branch.
                iconImage.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        primaryColor
                    )
                )
            }

            // The list only displays secondary colors; taps are disabled so the row click above
            // handles selection.
            iconList.apply {
                isEnabled = false
                isClickable = false
                // Dividers only separate secondary colors, so none are drawn when the list is
                // absent.
                dividerHeight = if (null == secondaryColorList) 0 else 2
                adapter = SecondaryColorsAdapter(
                    secondaryColors = secondaryColorList,
                    defaultColor = primaryColorOption,
                    isAlphaMandatory = null == secondaryColorList,
                    colorGridHeight = corner
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorOrCollectionViewHolder {
        return ColorOrCollectionViewHolder(
            PaintConfigIconView(
                parent.context
            )
        )
    }
}
