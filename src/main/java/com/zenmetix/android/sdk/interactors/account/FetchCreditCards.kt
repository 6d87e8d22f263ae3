/*
 * Fetches saved cards through legacyServiceCall and reshapes each into a CreditCard for the given
 * observer. legacyServiceCall is given the CreditCardListEvent class and an EmptyCardException
 * builder. Its block passes along what it receives to listCreditCards. Subscriptions are collected
 * so dispose can cancel them.
 */
package com.zenmetix.android.sdk.interactors.account

import com.zenmetix.android.aux_wallet.data.uimodel.commerce.CreditCard
import com.zenmetix.android.sdk.eventbus.events.commerce.credit.CreditCardListEvent
import com.zenmetix.android.sdk.network.manager.CreditCardManagerInterface
import com.zenmetix.android.sdk.network.manager.legacyServiceCall
import com.zenmetix.android.sdk.remote.account.EmptyCardException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject

/**
 * Loads the signed-in user's saved cards from the legacy card service, as the account screen
 * shows them; the observer is called on the main thread, where the event bus delivers.
 */
class FetchCreditCards @Inject constructor(private val creditCardManager: CreditCardManagerInterface) {

    private val disposables = CompositeDisposable()

    fun execute(observer: DisposableSingleObserver<List<CreditCard>>) {
        disposables.add(legacyServiceCall(CreditCardListEvent::class.java, { EmptyCardException() }) {
            creditCardManager.listCreditCards(it)
        }.map { cards ->
            cards.map {
                // Null primary or expired flags count as false, so a card with no expiry flag
                // shows as not expired.
                CreditCard(
                    it.ccId, it.ccType, it.ccLastFourNum, it.ccNickname, it.ccExpMonth, it.ccExpYear,
                    it.ccIsPrimary == true, it.ccIsExpired == true
                )
            }
        }.subscribeWith(observer))
    }

    /**
     * clear cancels calls in flight and leaves the interactor ready for another execute.
     */
    fun dispose() = disposables.clear()
}
