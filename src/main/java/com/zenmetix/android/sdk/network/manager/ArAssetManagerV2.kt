/*
 * Fetches a product's AR model data over OkHttp and wraps the outcome as a ResponseState: Success
 * with the parsed ProductARInformation, or Failure with an IOException.
 */
package com.zenmetix.android.sdk.network.manager

import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.sdk.model.product.ProductARInformation
import com.zenmetix.android.sdk.util.GsonManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The AR asset service: a product's 3D model (its AR product id and model URL). The lookup blocks,
 * so it is made off the main thread.
 */
class ArAssetManagerV2(private val okHttpClient: OkHttpClient) {

    fun getProductArInfo(productId: String): ResponseState<ProductARInformation> = try {
        // The id is appended to the path as given, so baseUrl must end in "/".
        val request = Request.Builder().url(CoreRemoteUtils.baseUrl + "api/ar/v2/products/" + productId).build()
        // use closes the response on every path, including a thrown exception.
        okHttpClient.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                Success(GsonManager.getInstance().fromJson(response.body!!.string(), ProductARInformation::class.java))
            } else {
                // A non-2xx answer becomes a Failure naming the code, for example 404, without the
                // body being read.
                Failure(IOException("AR info of $productId: HTTP ${response.code}"))
            }
        }
    } catch (e: IOException) {
        Failure(e)
    }
}
