/*
 * Refreshes the cart badge count. A background thread fetches the mini-cart items with the
 * injected OkHttp client and adds up their quantities. It then posts the total to the application
 * object on the main thread.
 */
package com.zenmetix.android.sdk.repository.cart

import android.os.Handler
import android.os.Looper
import com.zenmetix.android.LowesApplication
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.sdk.util.GsonManager
import com.zenmetix.android.sdk.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The user's cart as the app shows it: refreshCart fetches the cart's items again (in the
 * background) and puts their quantity on the cart tab, on the main thread.
 */
class CartRepository(private val okHttpClient: OkHttpClient) {

    fun refreshCart() {
        Thread {
            try {
                val request = Request.Builder().url(CoreRemoteUtils.baseUrl + "api/minicart/items").build()
                // use closes the response, and its body, on every path. A non-successful status
                // changes nothing, so the badge keeps its last count.
                okHttpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        val items = GsonManager.getInstance().fromJson(response.body!!.string(), Array<CartLine>::class.java)
                        // The count is total units, not lines: two lines with quantities 2 and 3
                        // give 5.
                        val count = items.sumOf { it.quantity }
                        Handler(Looper.getMainLooper()).post { LowesApplication.getInstance().cartItemCount = count }
                    }
                }
            } catch (e: IOException) {
                Log.w(TAG, e)
            } catch (e: RuntimeException) {
                // This covers a null body under !! and malformed JSON from Gson; both are only
                // logged, and the count stays unchanged.
                Log.w(TAG, e)
            }
        }.start()
    }

    private class CartLine(val quantity: Int)

    private companion object {
        const val TAG = "CartRepository"
    }
}
