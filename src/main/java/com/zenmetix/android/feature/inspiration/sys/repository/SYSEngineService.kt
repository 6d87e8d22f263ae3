/*
 * Declares the two engine endpoints as Retrofit suspend calls returning the raw Response, leaving
 * the status check to SYSEngineRepository.
 */
package com.zenmetix.android.feature.inspiration.sys.repository

import com.zenmetix.android.feature.inspiration.sys.model.response.InspirationImageStyleResponse
import com.zenmetix.android.feature.inspiration.sys.model.response.StyleCollectionItem
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The inspiration engine's calls, under the same path as its rendered images (DYSStyleRenderScreenViewModel). */
interface SYSEngineService {

    @GET("visual-commerce-api/inspiration-engine/v2/style-collection")
    suspend fun getStyleCollection(@Query("theme") theme: String?): Response<List<StyleCollectionItem>>

    /**
     * The image goes as the raw request body, not multipart. Null query values are left out of the
     * URL.
     */
    @POST("visual-commerce-api/inspiration-engine/v2/upload-image")
    suspend fun uploadImage(
        @Body image: RequestBody,
        @Query("isOriginalFilter") isOriginalFilter: Boolean?,
        @Query("seqNum") seqNum: String?,
    ): Response<InspirationImageStyleResponse>
}
