package com.zenmetix.android.feature.select.presentation.uimodel.productdetail

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/** A promotion with free gifts, as its flyout shows it: the product bought, the gifts to pick from. */
@Parcelize
data class ProductDetailPromoParentItemUIModel(
    val promotionId: String,
    val productId: String,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val price: BigDecimal?,
    val quantity: Int?,
    val freeGifts: List<ProductDetailPromoChildItemUIModel>,
) : Parcelable

/** One free gift of the promotion. */
@Parcelize
data class ProductDetailPromoChildItemUIModel(
    val giftId: String?,
    val title: String,
    val imageUrl: String?,
    val selected: Boolean = false,
) : Parcelable
