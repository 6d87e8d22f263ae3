package com.zenmetix.android.aux_select.model.services

import com.zenmetix.android.feature.instore.repository.model.InStoreProductDetail
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Product details shared by the product screens; the in-store screen asks for several at once, for its store. */
interface SharedProductDetailService {
    @GET("instore/v1/products")
    suspend fun getProductDetails(
        @Query("productIds") productIds: String,
        @Query("storeNumber") storeNumber: String,
    ): Response<List<InStoreProductDetail>>
}
