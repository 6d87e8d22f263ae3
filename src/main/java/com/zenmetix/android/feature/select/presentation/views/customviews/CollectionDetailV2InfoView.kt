package com.zenmetix.android.feature.select.presentation.views.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zenmetix.android.aux_select.model.models.GroupType
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.databinding.ViewProductInfoBinding
import com.zenmetix.android.feature.select.presentation.uimodel.ProductInfoUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailPromoUIModel

/**
 * Header view for a collection detail screen; fills its parent's width and wraps its content's
 * height.
 */
class CollectionDetailV2InfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding: ViewProductInfoBinding =
        ViewProductInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Views are only ever turned on here, never off, except the price and share icon, so a
     * recycled view keeps a rating, online number or availability row from an earlier item that
     * lacked them.
     */
    fun bindItem(item: ProductInfoUIModel) = with(binding) {
        title.text = item.title ?: ""
        brand.text = item.brand ?: ""

        item.price?.let {
            priceView.setProductPrice(it)
        }
        // Visibility is set even when price is null: a null hidePrice still shows the price view,
        // keeping whatever price it last held.
        priceView.isVisible = item.hidePrice != true

        item.rating?.let { rating ->
            productInfoRatingsBar.setRatings(item.reviewCount, rating.toFloat())
            productInfoRatingsBar.isVisible = true
            productInfoRatingsBar.setOnClickListener(item::onClick)
        }

        // Both label and number must be non-empty; otherwise the line keeps its prior text and
        // visibility.
        if (!item.onlineLabel.isNullOrEmpty() && !item.onlineNumber.isNullOrEmpty()) {
            productInfoOnlineNumber.text = binding.root.context.resources.getString(
                R.string.online_number_template,
                item.onlineLabel,
                item.onlineNumber
            )
            productInfoOnlineNumber.isVisible = true
        }
        shareIcon.isVisible = false

        item.availability?.let {
            productAvailabilityDelivery.apply {
                isVisible = true
                setItemAvailability(it)
                // Availability is shown read-only here, so its text is made unclickable and
                // recolored to plain black.
                availabilityText.isClickable = false
                availabilityText.setTextColor(
                    ContextCompat.getColor(context, com.zenmetix.android.product_details.R.color.black_text)
                )
            }
        }

        // For the PCR group the online-number line is reused for the model template with the sku,
        // replacing any online number set above.
        if (item.groupType == GroupType.PCR_GROUP) {
            productInfoOnlineNumber.isVisible = true
            productInfoOnlineNumber.text =
                binding.root.context.resources.getString(R.string.select_model_template, item.sku)
            // Only the first promotion is shown, and only when it has a title
            val promos = item.promos
            if (promos?.firstOrNull()?.title != null) {
                showPromotionBanner(promos.firstOrNull())
            }
        }
    }

    /**
     * A null promo hides the banner; the click callback is optional and is a no-op when absent.
     */
    private fun showPromotionBanner(promo: ProductDetailPromoUIModel?) {
        with(binding.promoView) {
            if (promo != null) {
                isVisible = true
                updatePromo(promo) { promo.onClick?.invoke() }
            } else {
                isVisible = false
            }
        }
    }

}
