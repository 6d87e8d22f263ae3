/*
 * The Retrofit request for a store's recommendations, with the store number in the path. The
 * body's product ids are read by InStoreRepository.
 */
package com.zenmetix.android.feature.instore.repository.service

import com.zenmetix.android.feature.instore.repository.model.InStoreRecommendations
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The products recommended to the shoppers of a store. */
interface RecommendationService {
    @GET("instore/v1/stores/{storeNumber}/recommendations")
    suspend fun getRecommendations(@Path("storeNumber") storeNumber: String): Response<InStoreRecommendations>
}
