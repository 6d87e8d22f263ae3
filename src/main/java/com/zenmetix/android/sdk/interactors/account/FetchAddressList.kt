/*
 * Fetches the address list through AddressManager and reshapes each entry into a CommerceAddress
 * for the observer it is given. Subscriptions are collected so dispose can cancel them.
 */
package com.zenmetix.android.sdk.interactors.account

import com.zenmetix.android.aux_account.remote.model.commerce.CommerceAddress
import com.zenmetix.android.sdk.network.manager.AddressManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject

/**
 * Loads the signed-in user's addresses from the legacy address service, as the account screen
 * shows them; the observer is called on the main thread, where the event bus delivers.
 */
class FetchAddressList @Inject constructor(private val addressManager: AddressManager) {

    private val disposables = CompositeDisposable()

    fun execute(observer: DisposableSingleObserver<List<CommerceAddress>>) {
        disposables.add(addressManager.listAddresses().map { addresses ->
            addresses.map {
                // A null isPrimary counts as not primary.
                CommerceAddress(
                    it.addressId, it.addressNickname, it.firstName, it.lastName, it.addressLine1, it.addressLine2,
                    it.city, it.state, it.zipCode, it.phoneNumber, it.isPrimary == true
                )
            }
        }.subscribeWith(observer))
    }

    /**
     * clear cancels calls in flight but keeps the container usable, so execute can run again
     * afterwards.
     */
    fun dispose() = disposables.clear()
}
