/*
 * Builds a product card price from a ProductPrice and marks a markdown. The result is passed to a
 * callback and also returned.
 */
package com.zenmetix.android.aux_select.model.repo

import com.zenmetix.android.aux_select.model.models.ProductPrice
import com.zenmetix.android.core.presentation.productcard.model.ProductPriceUIModel
import com.zenmetix.android.core.utils.FormatUtility

/** Turns a product's price into the price a product card shows. */
object ProductPriceMapper {

    /** The price; on a markdown (an original price above the price) also the old price, shown as on sale. */
    fun from(price: ProductPrice, userState: String, filteredPrice: (ProductPriceUIModel) -> Unit): ProductPriceUIModel {
        // compareTo ignores scale, so 20.0 against 20.00 is not a markdown. Original 25.00 with
        // regular 19.99 is on sale. A missing price on either side never counts as on sale.
        val onSale = price.originalPrice != null && price.regularPrice != null && price.originalPrice > price.regularPrice
        // also hands the finished model to filteredPrice before it is returned.
        return ProductPriceUIModel(
            price = "$" + FormatUtility.formatPrice(price.regularPrice),
            wasPrice = if (onSale) "$" + FormatUtility.formatPrice(price.originalPrice) else null,
            onSaleVisible = onSale
        ).also(filteredPrice)
    }
}
