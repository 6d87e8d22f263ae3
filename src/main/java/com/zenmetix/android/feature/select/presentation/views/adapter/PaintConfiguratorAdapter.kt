package com.zenmetix.android.feature.select.presentation.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.core.coil.loadImage
import com.zenmetix.android.feature.select.databinding.ViewPaintConfiguratorImageBinding
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorCarouselContentModel
import com.zenmetix.android.feature.select.presentation.views.viewholder.paintconfigurator.PaintConfiguratorCarouselImageViewHolder
import com.zenmetix.android.feature.select.utils.SelectDevlyticsUtil

class PaintConfiguratorAdapter :
    RecyclerView.Adapter<PaintConfiguratorCarouselImageViewHolder>() {
    var items: List<PaintConfiguratorCarouselContentModel> = listOf()
    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: PaintConfiguratorCarouselImageViewHolder, position: Int) {
        with(items[position]) {
            val imageUrl = this.imageUrl
            // A null or blank URL shows the unavailable placeholder instead of the image and logs
            // an error carrying the missing value.
            if (imageUrl.isNullOrBlank()) {
                holder.binding.apply {
                    // Hides the image and shows the placeholder; the other branch restores
                    // these visibilities when a recycled holder is bound to a valid URL.
                    mainImage.visibility = View.GONE
                    mainImagePlaceholder.rootLayout.visibility = View.VISIBLE
                }
                SelectDevlyticsUtil.logError(
                    "Error fetching image on paint configurator carousel",
                    errorCode = "paint_configurator_carousel_image_load_failure",
                    screenName = "paint_configurator_image_$imageUrl"
                )
            } else {
                // Only non-blank URLs reach the image loader.
                holder.binding.apply {
                    mainImage.visibility = View.VISIBLE
                    mainImagePlaceholder.rootLayout.visibility = View.GONE
                }
                holder.binding.mainImage.loadImage(imageUrl)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaintConfiguratorCarouselImageViewHolder =
        PaintConfiguratorCarouselImageViewHolder(
            ViewPaintConfiguratorImageBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
        )
}
