package com.zenmetix.android.feature.select.data.model.response.productdetails

import com.zenmetix.android.aux_select.model.models.BMSMBaseModel
import com.zenmetix.android.aux_select.model.repo.ProductPriceMapper
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.utils.PromoType
import com.zenmetix.android.feature.select.presentation.uimodel.ProductCarouselContentType

/**
 * A null receiver still yields a model: itemId becomes empty, optional fields stay null, and
 * itemLimit becomes an empty string.
 */
fun ProductDetailUIModel?.getBMSMBaseUIModel(selectedQty: Int): BMSMBaseModel {
    // Takes the value of whichever entry the map iterates first, which depends on the map's
    // ordering.
    val priceDetail = this?.promos?.entries?.firstOrNull()?.value
    val thumbNail = this?.carouselContent?.get(ProductCarouselContentType.IMAGE)?.firstOrNull()

    return BMSMBaseModel(
        itemId = this?.itemId.orEmpty(),
        mode = "bmsm",
        price = priceDetail,

        selectedQty = selectedQty,
        sneakPeekThumbnail = thumbNail,
        sneakPeekShortTitle = this?.shortTitle,
        sneakPeekBrandName = this?.brandName,
        sneakPeekItemNumber = this?.inventoryDescription,
        sneakPeekPrice = this?.productPrice?.let {
            // The trailing lambda is empty, so any callback from the mapper is ignored.
            ProductPriceMapper.getProductPriceModel(it, UserManager.getUserState()) {}
        },
        isSelected = false,
        maxQuantity = 9999,
        // The limit comes from the promo stored under key 0, not from the first entry
        itemLimit = this?.promos?.get(0)?.itemLimit ?: "",
        toscSupportedItemAvailable = priceDetail?.promoType == PromoType.BUY_MORE_SAVE_MORE_MULTISKU_PERCENT_DISCOUNT
    )
}
