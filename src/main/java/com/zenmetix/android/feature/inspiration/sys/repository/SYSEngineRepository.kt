/*
 * Wraps the engine's Retrofit calls in ResponseState. The upload sends the bytes as an image/jpeg
 * body, and both calls go through call, which maps the outcome.
 */
package com.zenmetix.android.feature.inspiration.sys.repository

import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.inspiration.sys.model.response.InspirationImageStyleResponse
import com.zenmetix.android.feature.inspiration.sys.model.response.StyleCollectionItem
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import retrofit2.Response

/** The inspiration engine ("Style Your Space"): the style collection and the image uploads. */
class SYSEngineRepository @Inject constructor(private val service: SYSEngineService) {

    suspend fun getStyleCollection(theme: String?): ResponseState<List<StyleCollectionItem>?> =
        call { service.getStyleCollection(theme) }

    suspend fun uploadImage(img: ByteArray, isOriginalFilter: Boolean?, seqNum: String?): ResponseState<InspirationImageStyleResponse?> =
        call { service.uploadImage(img.toRequestBody("image/jpeg".toMediaType()), isOriginalFilter, seqNum) }

    private suspend fun <T> call(request: suspend () -> Response<T>): ResponseState<T?> =
        try {
            val response = request()
            // Any 2xx gives Success with the body, which may be null. Other codes give Failure
            // with an HttpException built from the response.
            if (response.isSuccessful) Success(response.body()) else Failure(HttpException(response))
        } catch (e: java.io.IOException) {
            Failure(e)
        }
}
