/*
 * Returns the user's saved credit cards as an RxJava Single. Each getCreditCards call builds a
 * fresh Retrofit service on a copy of the injected client with the Android auth header, so nothing
 * is cached between calls and every failure arrives through the Single.
 */
package com.zenmetix.android.aux_wallet.data.remote.repository

import com.zenmetix.android.aux_wallet.data.uimodel.commerce.CreditCard
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.ktx.useAndroidAuthHeader
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.http.GET

/**
 * The signed-in user's saved cards from the payment-method service (GCP payments); a user without
 * any gets a 404.
 */
class PaymentMethodRepository @Inject constructor(private val okHttpClient: OkHttpClient) {

    interface PaymentMethodService {
        @GET("api/account/paymentmethods")
        fun getCreditCards(): Single<List<CreditCard>>
    }

    fun getCreditCards(): Single<List<CreditCard>> =
        CoreRemoteUtils.buildRetrofit(CoreRemoteUtils.baseUrl, okHttpClient.newBuilder().useAndroidAuthHeader().build()).create(PaymentMethodService::class.java).getCreditCards()
}
