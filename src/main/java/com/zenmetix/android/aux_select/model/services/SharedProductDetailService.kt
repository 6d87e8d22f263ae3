/*
 * Retrofit definition of the product detail calls that the product page and the in-store screens
 * share.
 */
package com.zenmetix.android.aux_select.model.services

import com.zenmetix.android.feature.instore.repository.model.InStoreProductDetail
import com.zenmetix.android.feature.select.data.model.response.productdetails.ProductDetailUIModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The product details service the product page and the in-store screens share. */
interface SharedProductDetailService {

    /**
     * Returns the body directly, so a non-2xx reply throws HttpException; a null storeNumber drops
     * that parameter.
     */
    @GET("api/product/details/{itemId}")
    suspend fun getProductDetails(@Path("itemId") itemId: String, @Query("storeNumber") storeNumber: String?): ProductDetailUIModel

    /** Several products at once, for the in-store screen's store. */
    @GET("instore/v1/products")
    suspend fun getStoreProductDetails(
        @Query("productIds") productIds: String,
        @Query("storeNumber") storeNumber: String,
    ): Response<List<InStoreProductDetail>>
}
