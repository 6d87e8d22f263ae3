/*
 * Wraps the event-based AddressesManager.listAddresses call as an RxJava Single through
 * legacyServiceCall, for callers that want a stream rather than bus events.
 */
package com.zenmetix.android.sdk.network.manager

import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressListEvent
import com.zenmetix.android.sdk.model.commerce.address.UserAddress
import com.zenmetix.android.sdk.remote.account.EmptyAddressesException
import io.reactivex.Single
import javax.inject.Inject

/**
 * The signed-in user's addresses from the legacy address service (MLAddresses), through
 * [AddressesManager], for the modern screens.
 */
class AddressManager @Inject constructor() {

    /**
     * A 404 becomes EmptyAddressesException; each subscription starts a new request.
     */
    fun listAddresses(): Single<List<UserAddress>> =
        legacyServiceCall(AddressListEvent::class.java, { EmptyAddressesException() }) { AddressesManager.listAddresses(it) }

    /**
     * getInstance builds a new instance on every call, so nothing is shared between the instances.
     */
    companion object {
        /** A manager of its own, for the screens that are not injected. */
        @JvmStatic
        fun getInstance() = AddressManager()
    }
}
