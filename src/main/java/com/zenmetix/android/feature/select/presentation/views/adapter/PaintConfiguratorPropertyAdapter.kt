package com.zenmetix.android.feature.select.presentation.views.adapter

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.core.coil.loadImage
import com.zenmetix.android.core.utils.PaintConfiguratorPropertyValue
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorPropertyUIModel
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfiguratorPropertyBrandView
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfiguratorPropertyView
import com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator.PaintConfiguratorBrandViewHolder
import com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator.PaintConfiguratorTypeSheenSizeViewHolder
import com.zenmetix.android.feature.select.utils.dimView
import com.zenmetix.android.feature.select.utils.setGradientColors
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorProperty
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorUtils

/**
 * Adapter for paint configurator property tiles: type, sheen and size share one tile layout, and
 * brand uses its own layout.
 */
class PaintConfiguratorPropertyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<PaintConfiguratorPropertyUIModel> = emptyList()

    var selectedColor: String = ""

    override fun getItemCount(): Int = items.count()

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over PaintConfiguratorProperty, so adding a property without a
        // view type fails to compile here.
        return when (items[position].paintPropertyName) {
            PaintConfiguratorProperty.TYPE, PaintConfiguratorProperty.SHEEN, PaintConfiguratorProperty.SIZE -> ViewType.ITEM_TYPE_SHEEN_SIZE.type
            PaintConfiguratorProperty.BRAND -> ViewType.ITEM_BRAND.type
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below rely on getItemViewType mapping the same properties to the same holders;
        // if that mapping changes without this one, a ClassCastException follows.
        when (items[position].paintPropertyName) {
            PaintConfiguratorProperty.TYPE, PaintConfiguratorProperty.SHEEN, PaintConfiguratorProperty.SIZE -> {
                (holder as PaintConfiguratorTypeSheenSizeViewHolder).bind(items[position])
            }
            PaintConfiguratorProperty.BRAND -> {
                (holder as PaintConfiguratorBrandViewHolder).bind(items[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // first() throws NoSuchElementException for any viewType that is not a ViewType code, so
        // every type returned by getItemViewType must appear in the enum.
        return ViewType.values().first { it.type == viewType }.let {
            when (it) {
                ViewType.ITEM_TYPE_SHEEN_SIZE -> PaintConfiguratorTypeSheenSizeViewHolder(
                    PaintConfiguratorPropertyView(parent.context)
                )
                ViewType.ITEM_BRAND -> PaintConfiguratorBrandViewHolder(
                    PaintConfiguratorPropertyBrandView(parent.context)
                )
            }
        }
    }

    private fun PaintConfiguratorTypeSheenSizeViewHolder.bind(paintConfiguratorProperty: PaintConfiguratorPropertyUIModel) {
        (itemView as PaintConfiguratorPropertyView).binding.apply {
            when (paintConfiguratorProperty.paintPropertyName) {
                PaintConfiguratorProperty.TYPE -> {
                    // An attribute name that matches no known type leaves the icon from the
                    // previous binding in place.
                    when (paintConfiguratorProperty.attributeName) {
                        PaintConfiguratorPropertyValue.TYPE_INTERIOR.propertyValue ->
                            propertySelectedImage.setImageDrawable(
                                PaintConfiguratorPropertyValue.TYPE_INTERIOR.drawableResource?.let {
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        it
                                    )
                                }
                            )

                        PaintConfiguratorPropertyValue.TYPE_EXTERIOR.propertyValue ->
                            propertySelectedImage.setImageDrawable(
                                PaintConfiguratorPropertyValue.TYPE_EXTERIOR.drawableResource?.let {
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        it
                                    )
                                }
                            )

                        PaintConfiguratorPropertyValue.TYPE_CABINET.propertyValue ->
                            propertySelectedImage.setImageDrawable(
                                PaintConfiguratorPropertyValue.TYPE_CABINET.drawableResource?.let {
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        it
                                    )
                                }
                            )
                    }
                }

                PaintConfiguratorProperty.SHEEN -> {
                    // Every sheen swatch is drawn in the currently selected colour; an empty
                    // selectedColor still goes through parseColor.
                    val color = PaintConfiguratorUtils.parseColor(selectedColor)
                    when (paintConfiguratorProperty.attributeName) {
                        // Flat/matt and eggshell use two identical stops, which gives a solid
                        // swatch with no highlight.
                        PaintConfiguratorPropertyValue.SHEEN_FLAT_MATT.propertyValue, PaintConfiguratorPropertyValue.SHEEN_EGGSHELL.propertyValue -> {
                            propertySelectedImage.setGradientColors(
                                orientation = GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                                    color,
                                    color
                                )
                            )
                        }
                        // Semi-gloss uses three stops with the default colour last, so the
                        // lightest third runs toward the top-right corner.
                        PaintConfiguratorPropertyValue.SHEEN_SEMI_GLOSS.propertyValue -> {
                            propertySelectedImage.setGradientColors(
                                orientation = GradientDrawable.Orientation.BL_TR, intArrayOf(
                                    color,
                                    color,
                                    PaintConfiguratorUtils.parseColor(PaintConfiguratorPropertyView.DEFAULT_COLOR)
                                )
                            )
                        }
                        // Satin uses four stops, so the default-colour highlight covers only the
                        // last quarter, which is fainter than semi-gloss.
                        PaintConfiguratorPropertyValue.SHEEN_SATIN.propertyValue -> {
                            propertySelectedImage.setGradientColors(
                                orientation = GradientDrawable.Orientation.BL_TR, intArrayOf(
                                    color,
                                    color,
                                    color,
                                    PaintConfiguratorUtils.parseColor(PaintConfiguratorPropertyView.DEFAULT_COLOR)
                                )
                            )
                        }
                    }
                }
                PaintConfiguratorProperty.SIZE -> {
                    when (paintConfiguratorProperty.attributeName) {
                        PaintConfiguratorPropertyValue.SIZE_GALLON.propertyValue ->
                            propertySelectedImage.setImageDrawable(
                                PaintConfiguratorPropertyValue.SIZE_GALLON.drawableResource?.let {
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        it
                                    )
                                }
                            )

                        PaintConfiguratorPropertyValue.SIZE_5_GALLON.propertyValue ->
                            propertySelectedImage.setImageDrawable(
                                PaintConfiguratorPropertyValue.SIZE_5_GALLON.drawableResource?.let {
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        it
                                    )
                                }
                            )

                        PaintConfiguratorPropertyValue.SIZE_QUART.propertyValue ->
                            propertySelectedImage.setImageDrawable(
                                PaintConfiguratorPropertyValue.SIZE_QUART.drawableResource?.let {
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        it
                                    )
                                }
                            )

                        PaintConfiguratorPropertyValue.SIZE_SAMPLE.propertyValue ->
                            propertySelectedImage.setImageDrawable(
                                PaintConfiguratorPropertyValue.SIZE_SAMPLE.drawableResource?.let {
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        it
                                    )
                                }
                            )
                    }
                }
                else -> Unit
            }

            propertyContainer.setOnClickListener {
                paintConfiguratorProperty.onPropertySelected?.invoke(paintConfiguratorProperty)
            }

            // Bold text and selected state are set for a selected item and cleared otherwise, so a
            // recycled tile reflects the item it is bound to.
            if (paintConfiguratorProperty.isSelected) {
                propertyText.setTypeface(null, Typeface.BOLD)
                propertySelectedImage.isSelected = true
                propertyContainer.isSelected = true
            } else {
                propertyText.setTypeface(null, Typeface.NORMAL)
                propertySelectedImage.isSelected = false
                propertyContainer.isSelected = false
            }

            // A new background is built on every bind, so the stroke colour always follows the
            // current selection state, like the typeface above.
            propertyContainer.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 12f
                setStroke(
                    2,
                    ContextCompat.getColor(
                        itemView.context,
                        if (paintConfiguratorProperty.isSelected) R.color.focusBackgroundColor else R.color.onHoverColor
                    )
                )
            }

            // Dimming is applied when the item is unavailable and undone otherwise, so a recycled
            // tile reflects the item it is bound to.
            if (!paintConfiguratorProperty.isAvailable) {
                dimView(propertyContainer, propertyContainer)
            } else {
                propertyContainer.alpha = 1f
            }
            propertyText.text = paintConfiguratorProperty.attributeName
        }
    }

    private fun PaintConfiguratorBrandViewHolder.bind(paintConfiguratorProperty: PaintConfiguratorPropertyUIModel) {
        (itemView as PaintConfiguratorPropertyBrandView).binding.apply {
            // A null or blank URL skips loading, which leaves any image from a recycled view.
            paintConfiguratorProperty.imageUrl.takeIf { !it.isNullOrBlank() }?.let { url ->
                brandLogo.loadImage(url)
            }

            // The price pill uses the hover colour unless the item is selected; the same colour
            // fills it and outlines it, so the stroke is not visible.
            var bgColor = ContextCompat.getColor(itemView.context, R.color.onHoverColor)

            if (paintConfiguratorProperty.isSelected) {
                subtitleText.setTypeface(null, Typeface.BOLD)
                subtitleValue.isSelected = true
                brandLayout.isSelected = true
                bgColor =
                    ContextCompat.getColor(itemView.context, R.color.focusBackgroundColor)
            } else {
                subtitleText.setTypeface(null, Typeface.NORMAL)
                subtitleValue.isSelected = false
                brandLayout.isSelected = false
            }

            if (!paintConfiguratorProperty.isAvailable) {
                // The unavailable label is shown with the dimming; both are undone for an available item.
                dimView(brandLayout, brandLayout).let {
                    paintColorTypeText.visibility = View.VISIBLE
                }
            } else {
                brandLayout.alpha = 1f
                paintColorTypeText.visibility = View.GONE
            }
            brandLayout.setOnClickListener {
                paintConfiguratorProperty.onPropertySelected?.invoke(paintConfiguratorProperty)
            }
            subtitleText.text = paintConfiguratorProperty.attributeName
            subtitleValue.text = paintConfiguratorProperty.price
            subtitleValue.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 12f
                setColor(bgColor)
                setStroke(2, bgColor)
            }
        }
    }

    /**
     * These codes are the values RecyclerView uses to pick a holder, so each one must be unique.
     */
    enum class ViewType(val type: Int) {
        ITEM_TYPE_SHEEN_SIZE(1),
        ITEM_BRAND(2)
    }
}
