/*
 * Runs the add-to-cart call inside Single.fromCallable, so nothing is sent until subscription, and
 * the blocking execute runs on whatever scheduler subscribes. The request and the response both go
 * through the shared Gson instance. The URL is built from CoreRemoteUtils.baseUrl at call time, so
 * an environment change applies to the next call.
 */
package com.zenmetix.android.core.minicart.ecc.data

import com.zenmetix.android.core.minicart.ecc.domain.model.AddProductToCartData
import com.zenmetix.android.core.minicart.ecc.domain.model.AddToCartPayload
import com.zenmetix.android.core.minicart.ecc.domain.repository.DCCMiniCartRepository
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.sdk.util.GsonManager
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The mini cart over the cart service (POST api/minicart/items with the payloads as JSON).
 */
class DCCMiniCartRepositoryImpl(private val okHttpClient: OkHttpClient) : DCCMiniCartRepository {

    override fun addToCart(payloads: List<AddToCartPayload>): Single<AddProductToCartData> = Single.fromCallable {
        val body = GsonManager.getInstance().toJson(payloads).toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(CoreRemoteUtils.baseUrl + "api/minicart/items").post(body).build()
        // use closes the response on every path, the throw included.
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                // A non-2xx status becomes the Single's error, e.g. "add to cart: HTTP 500".
                throw IOException("add to cart: HTTP ${response.code}")
            }
            GsonManager.getInstance().fromJson(response.body!!.string(), AddProductToCartData::class.java)
        }
    }
}
