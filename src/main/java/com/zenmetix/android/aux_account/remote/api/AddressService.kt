/*
 * Declares the Retrofit GET for the user's saved addresses, returned as an RxJava Single.
 */
package com.zenmetix.android.aux_account.remote.api

import com.zenmetix.android.aux_account.remote.model.commerce.CommerceAddress
import io.reactivex.Single
import retrofit2.http.GET

/**
 * Retrofit service of the signed-in user's saved addresses; a user without any gets a 404.
 */
interface AddressService {

    /**
     * The relative path resolves against the base URL of the Retrofit instance that creates the
     * service.
     */
    @GET("api/account/addresses")
    fun getAddresses(): Single<List<CommerceAddress>>
}
