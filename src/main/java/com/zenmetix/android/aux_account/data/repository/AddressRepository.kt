/*
 * Passes the address request straight to the injected AddressService, with no caching or mapping.
 */
package com.zenmetix.android.aux_account.data.repository

import com.zenmetix.android.aux_account.remote.api.AddressService
import com.zenmetix.android.aux_account.remote.model.commerce.CommerceAddress
import io.reactivex.Single
import javax.inject.Inject

/**
 * The signed-in user's saved addresses from the account's address service (GCP sign-in).
 */
class AddressRepository @Inject constructor(private val addressService: AddressService) {

    /**
     * The Retrofit Single is cold: nothing is requested until it is subscribed, and HTTP errors
     * such as a 404 arrive through onError.
     */
    fun getAddresses(): Single<List<CommerceAddress>> = addressService.getAddresses()
}
