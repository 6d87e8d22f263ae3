package com.zenmetix.android.feature.select.presentation.views.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.core.utils.PaintConfiguratorPropertyValue
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.PaintConfiguratorBaseViewHolder
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.PaintConfiguratorDetailHeaderItem
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.PaintConfiguratorDetailPropertyUIItem
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.PaintConfiguratorDetailSelectedColorItem
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.PaintConfiguratorDetailViewHolderItem
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfiguratorDetailHeaderView
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfiguratorDetailSelectedColorView
import com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator.PaintConfiguratorDetailSelectedColorViewHolder
import com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator.PaintConfiguratorHeaderViewHolder
import com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator.PaintConfiguratorPropertyViewHolder
import com.zenmetix.android.feature.select.utils.UnknownViewTypeException
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorHeadetType
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorProperty
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorUtils

/**
 * Shows a paint detail screen as a list of header, selected-color and property rows, each row type
 * keyed by its layout resource id.
 */
internal class PaintConfiguratorDetailAdapter :
    RecyclerView.Adapter<PaintConfiguratorBaseViewHolder>() {

    /**
     * Replacing this list does not notify the adapter; callers must refresh the view after
     * assigning it.
     */
    var items: List<PaintConfiguratorDetailViewHolderItem> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the item's layout resource id, so onCreateViewHolder must list every layout
     * an item can report.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].layoutRes
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaintConfiguratorBaseViewHolder {
        // Any view type other than these three layouts throws, so a new item kind needs a branch
        // here first.
        return when (viewType) {
            R.layout.view_paint_configurator_detail_header -> {
                PaintConfiguratorHeaderViewHolder.create(parent)
            }

            R.layout.view_paint_configurator_detail_selected_color -> {
                PaintConfiguratorDetailSelectedColorViewHolder.create(parent)
            }

            R.layout.view_paint_configurator_property -> {
                PaintConfiguratorPropertyViewHolder.create(parent)
            }

            else -> {
                throw UnknownViewTypeException("Unknown view type $items[position]")
            }
        }
    }

    override fun onBindViewHolder(
        holder: PaintConfiguratorBaseViewHolder,
        position: Int
    ) {
        holder.run {
            val item = items[position]
            // Each item class is cast to the holder made for its layout; an item whose view type
            // points at another layout fails with a cast error.
            when (item) {
                is PaintConfiguratorDetailHeaderItem -> {
                    (holder as PaintConfiguratorHeaderViewHolder).let { holder ->
                        val header = item.paintPropertyHeader
                        header.run {
                            val view =
                                holder.itemView as PaintConfiguratorDetailHeaderView
                            view.binding.run {
                                detailTitle.text =
                                    paintPropertyName.name + view.resources.getString(R.string.paint_picker_arrow)
                                var title = ""
                                var value = ""
                                // The title text set above is always replaced here, so only this
                                // property-specific title reaches the screen.
                                title = when (paintPropertyName) {
                                    PaintConfiguratorProperty.TYPE -> {
                                        // Type, sheen and size start from a fixed default
                                        // subtitle, which the selected property value below
                                        // overrides when present.
                                        value =
                                            PaintConfiguratorPropertyValue.TYPE_INTERIOR.propertyValue
                                        PaintConfiguratorHeadetType.LOCATION_TYPE.propertyName
                                    }

                                    PaintConfiguratorProperty.SHEEN -> {
                                        value =
                                            PaintConfiguratorPropertyValue.SHEEN_SATIN.propertyValue
                                        PaintConfiguratorHeadetType.SHEEN_TYPE.propertyName
                                    }

                                    PaintConfiguratorProperty.SIZE -> {
                                        value =
                                            PaintConfiguratorPropertyValue.SIZE_GALLON.propertyValue
                                        PaintConfiguratorHeadetType.SIZE_TYPE.propertyName
                                    }

                                    PaintConfiguratorProperty.BRAND -> {
                                        val list = paintConfigAttributesList
                                        // For brand the subtitle is the first selected attribute's
                                        // name; with no list or no selected entry it stays empty
                                        // unless a selected value is given.
                                        if (!list.isNullOrEmpty()) {
                                            value =
                                                list.firstOrNull { it.isSelected }?.attributeName
                                                    ?: value
                                        }
                                        PaintConfiguratorHeadetType.BRAND.propertyName
                                    }

                                    else -> ""
                                }
                                title += holder.itemView.resources.getString(R.string.paint_picker_arrow)
                                detailTitle.text = title
                                // A non-null selected value always wins over the default or brand
                                // value chosen above.
                                selectedPaintPropertyValue?.let { value = it }
                                detailModelNumber.text = value
                                detailChip.run {
                                    visibility = when (enableHelpMeChoose) {
                                        true -> View.VISIBLE
                                        else -> View.GONE
                                    }
                                    // The click listener is set even when the layout is hidden; a
                                    // null callback makes the click do nothing.
                                    setOnClickListener {
                                        selectedPropertyModel?.let(onHelpMeChooseClick)
                                    }
                                }
                            }
                        }
                    }
                }

                is PaintConfiguratorDetailPropertyUIItem -> {
                    (holder as PaintConfiguratorPropertyViewHolder).let { holder ->
                        val propertyList = holder.binding.propertyList
                        // A new two-column grid manager and inner adapter are made on every bind,
                        // so inner scroll and state are not kept across rebinds.
                        propertyList.let { list ->
                            list.layoutManager = GridLayoutManager(list.context, 2)
                            val adapter = PaintConfiguratorPropertyAdapter()

                            // With null item details the inner adapter is attached without data.
                            item.paintPropertyList?.let { detailUIModelList ->
                                adapter.items = detailUIModelList
                                adapter.selectedColor = item.selectedColorHex
                                adapter.notifyDataSetChanged()
                            }
                            list.adapter = adapter
                        }
                    }

                }

                is PaintConfiguratorDetailSelectedColorItem -> {
                    (holder as PaintConfiguratorDetailSelectedColorViewHolder).let { holder ->
                        val colorName = item.colorName
                        val colorNumber = item.colorNumber
                        val colorRGB = item.colorRGB
                        val view = holder.itemView as PaintConfiguratorDetailSelectedColorView
                        view.binding.run {
                            itemSelectedColor.text = colorName
                            itemPaintColorType.text = colorNumber

                            // The same RGB string feeds both the background and the dark test, so
                            // text stays readable on the swatch: white on dark, black on light.
                            detailSelectedColor.setBackgroundColor(
                                PaintConfiguratorUtils.parseColor(colorRGB)
                            )

                            val dark = PaintConfiguratorUtils.isDark(colorRGB)

                            itemSelectedColor.setTextColor(
                                if (dark) Color.WHITE else
                                    Color.BLACK
                            )

                            itemPaintColorType.setTextColor(
                                if (dark) Color.WHITE
                                else Color.BLACK
                            )
                        }
                    }

                }
            }
        }
    }
}
