/*
 * Retrofit definition of the shared product search. It sends the store, paging, inventory and pro
 * context as query parameters.
 */
package com.zenmetix.android.aux_search.service

import com.zenmetix.android.aux_search.models.SearchType
import com.zenmetix.android.aux_search.models.response.SearchResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The product search the feature screens share (by N-value or keyword, in the user's store). */
interface SharedProductSearchService {

    /**
     * Returns the whole Response, so a non-2xx reply arrives with isSuccessful false instead of
     * being thrown. A null catalogId leaves that parameter out, and proTokens repeats the
     * parameter once per token, with none when the list is empty.
     */
    @GET("api/search/products")
    suspend fun searchProducts(
        @Query("deviceId") deviceId: String,
        @Query("marketId") marketId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("store") store: String,
        @Query("maxPageSize") maximumPageSize: Int,
        @Query("searchType") searchType: SearchType,
        @Query("catalogId") catalogId: String?,
        @Query("multiSellerBopis") multiSellerBopis: Boolean,
        @Query("retailIdentity") retailIdentity: String,
        @Query("distance") distance: Int,
        @Query("inventoryPosition") inventoryPosition: String,
        @Query("proProfiles") proprofiles: String,
        @Query("proTokens") proTokens: List<String>
    ): Response<SearchResult>
}
