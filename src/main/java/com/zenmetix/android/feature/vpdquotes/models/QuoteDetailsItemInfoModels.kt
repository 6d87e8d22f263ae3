package com.zenmetix.android.feature.vpdquotes.models

import com.zenmetix.android.aux_select.model.models.BMSMBaseModel
import com.zenmetix.android.aux_select.model.models.ProductPrice
import com.zenmetix.android.aux_select.model.models.Promo
import com.zenmetix.android.aux_select.model.models.PromoReward
import com.zenmetix.android.aux_select.model.repo.ProductPriceMapper
import com.zenmetix.android.core.helper.UserManager

/**
 * A null info still yields a model: empty title, quantity 0 and no promo or prices.
 */
fun getToBMSMModel(quoteId: String, info: ProductQuotesItemInfo?): BMSMBaseModel =
    BMSMBaseModel(
        title = info?.title ?: "",
        name = info?.name,
        quoteId = quoteId,
        type = "bmsm",
        promo = info?.promotion?.let {
            // The promotion's dates, eligibility and total quantity become a single PromoReward,
            // so promoRewards always has exactly one entry when a promotion exists.
            Promo(
                id = it.id,
                promoType = it.promoType,
                title = it.title,
                code = it.code,
                promoDetails = it.promoDetails,
                promoRewards = listOf(
                    PromoReward(
                        endDate = it.endDate,
                        promoEligibility = it.promoEligibility,
                        startDate = it.startDate,
                        totalQuantityForPromo = it.totalQuantityForPromo
                    )
                )
            )
        },
        qty = info?.quantity ?: 0,
        isQtyMinus = info?.quantity ?: 0,
        isQtyPlus = info?.quantity ?: 0,
        promoText = info?.promotion?.title,
        isShowPromo = true,
        addedTocart = true,
        imageUrl = info?.imageUrl,
        priceModel = ProductPriceMapper.toProductPriceUIModel(
            productPriceResponse = ProductPrice(
                regularPrice = info?.regularPrice,
                // the original price is shown only when it differs from the regular price
                originalPrice = if (info?.originalPrice != null && info.originalPrice != info.regularPrice) info.originalPrice else null
            ),
            userState = UserManager.instance.getUserState(),
            analyticsData = {}
        ),
        sPrice = info?.sPrice
    )
