/*
 * The Retrofit request for a store's banners, with the store number in the path. Callers check
 * success on the Response themselves.
 */
package com.zenmetix.android.feature.instore.repository.service

import com.zenmetix.android.feature.instore.repository.model.InStoreBanner
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The banners the in-store landing screen shows for a store. */
interface MarketingBannerService {
    @GET("instore/v1/stores/{storeNumber}/banners")
    suspend fun getBanners(@Path("storeNumber") storeNumber: String): Response<List<InStoreBanner>>
}
