/*
 * Keeps the cart count as LiveData. updateCartQuantity requests the remote count and posts the
 * result, so observers receive it on the main thread.
 */
package com.zenmetix.android.core.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenmetix.android.core.bottomnavigation.CartDataProvider
import com.zenmetix.android.core.bottomnavigation.countRemote
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * The cart's item count, fetched again whenever a screen has changed the cart.
 */
@Singleton
class CartQuantityHelper @Inject constructor(private val okHttpClient: OkHttpClient) : CartDataProvider {

    private val quantity = MutableLiveData<Int>()

    override fun cartItemCount(): LiveData<Int> = quantity

    fun updateCartQuantity() {
        // postValue accepts a callback on any thread. Several quick posts may reach observers only
        // as the last value.
        okHttpClient.countRemote("api/cart/items", { true }) { quantity.postValue(it) }
    }
}
