/*
 * Wraps the in-store services for the landing screen, turning empty answers and unsuccessful
 * responses into empty lists instead of errors.
 */
package com.zenmetix.android.feature.instore.repository

import com.zenmetix.android.aux_select.model.services.SharedProductDetailService
import com.zenmetix.android.feature.instore.repository.model.InStoreBanner
import com.zenmetix.android.feature.instore.repository.model.InStoreProductDetail
import com.zenmetix.android.feature.instore.repository.service.MarketingBannerService
import com.zenmetix.android.feature.instore.repository.service.RecommendationService
import javax.inject.Inject

/** The in-store services: a store's banners, and its recommended products with their details. */
class InStoreRepository @Inject constructor(
    private val bannerService: MarketingBannerService,
    private val recommendationService: RecommendationService,
    private val productDetailService: SharedProductDetailService,
) {
    /**
     * A null body, as an unsuccessful response gives, yields no banners.
     */
    suspend fun getBanners(storeNumber: String): List<InStoreBanner> =
        bannerService.getBanners(storeNumber).body().orEmpty()

    /** The store's recommended products, in the order recommended; none when there are no recommendations. */
    suspend fun getRecommendedProducts(storeNumber: String): List<InStoreProductDetail> {
        val ids = recommendationService.getRecommendations(storeNumber).body()?.productIds.orEmpty()
        // The detail service is not called at all here.
        if (ids.isEmpty()) return emptyList()
        // All ids go in a single request, comma-separated.
        val details = productDetailService.getStoreProductDetails(ids.joinToString(","), storeNumber).body().orEmpty()
        // Matching by id restores the recommendation order and drops ids without details: ids A,
        // B, C with details for C and A give A, C.
        return ids.mapNotNull { id -> details.firstOrNull { it.productId == id } }
    }
}
