package com.zenmetix.android.feature.select.presentation.views.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.databinding.ViewProductPromoItemBinding
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailPromoChildItemUIModel

/**
 * Holder for a single promo row, which forwards selection changes through onSelectionChange; the
 * default callback does nothing.
 */
class ProductDetailPromoItemViewHolder(
    val viewProductPromoItemBinding: ViewProductPromoItemBinding,
    val onSelectionChange: (ProductDetailPromoChildItemUIModel) -> Unit = {},
) : RecyclerView.ViewHolder(viewProductPromoItemBinding.rootLayout) {

    /** Shows the gift (free) and whether it is the one picked; a tap picks it. */
    fun bind(model: ProductDetailPromoChildItemUIModel, isSelected: Boolean) {
        viewProductPromoItemBinding.titleText.text = model.title
        viewProductPromoItemBinding.priceText.setText(R.string.free)
        viewProductPromoItemBinding.rootLayout.isSelected = isSelected
        viewProductPromoItemBinding.rootLayout.setOnClickListener { onSelectionChange(model) }
    }

    companion object {
        /**
         * Fallback position, 0, meaning the first promo item.
         */
        const val DEFAULT_POSITION = 0
    }
}
