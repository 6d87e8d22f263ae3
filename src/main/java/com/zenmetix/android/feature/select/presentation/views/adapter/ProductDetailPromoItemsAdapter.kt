package com.zenmetix.android.feature.select.presentation.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.databinding.ViewProductPromoItemBinding
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailPromoChildItemUIModel

class ProductDetailPromoItemsAdapter(
    private val onSelectionChange: (ProductDetailPromoChildItemUIModel) -> Unit = { _ -> }
) :
    RecyclerView.Adapter<ProductDetailPromoItemViewHolder>() {

    // Replacing this list does not notify the adapter or reset the selected position; a previous
    // selection index carries over to the new list.
    var promoItems = listOf<ProductDetailPromoChildItemUIModel>()

    // Null until a bound item reports selected; after that, later flagged items are ignored.
    private var selectedPosition: Int? = null

    override fun getItemViewType(position: Int): Int {
        return R.layout.view_product_promo_item
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductDetailPromoItemViewHolder {
        val binding =
            ViewProductPromoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        // Selection changes are forwarded to the caller only; this adapter never updates
        // selectedPosition itself.
        return ProductDetailPromoItemViewHolder(binding) {
            onSelectionChange.invoke(it)
        }
    }

    // The initial selection depends on bind order, so it is set by whichever flagged item is bound
    // first, not necessarily the first in the list.
    override fun onBindViewHolder(holder: ProductDetailPromoItemViewHolder, position: Int) {
        // the first item flagged as selected becomes the initial selection
        if (selectedPosition == null && promoItems[position].selected)
            selectedPosition = position

        val promoDetail = promoItems[position]
        holder.bind(promoDetail, position == selectedPosition)
    }

    override fun getItemCount() = promoItems.size
}
