package com.zenmetix.android.controller.mylowes

import androidx.lifecycle.Observer
import com.zenmetix.android.aux_wallet.data.uimodel.commerce.CreditCard
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.model.ErrorResponse
import com.zenmetix.android.core.remote.model.UnauthorizedException
import com.zenmetix.android.core.remote.model.UserForbidden
import com.zenmetix.android.sdk.network.util.ServiceStatus
import com.zenmetix.android.sdk.remote.account.EmptyCardException

internal class CreditCardStateObserver(private val fragment: AccountFragment) :
    Observer<ResponseState<List<CreditCard?>>> {
    override fun onChanged(response: ResponseState<List<CreditCard?>>) {
        if (response is Success<List<CreditCard?>>) {
            fragment.creditCardStatus = ServiceStatus.SUCCESS
        } else if (response is Failure<List<CreditCard?>>) {
            // Only Success and Failure are handled; any other state changes nothing and triggers
            // no model refresh.
            val throwable: Throwable = response.throwable
            if (throwable is UnauthorizedException || throwable is UserForbidden) {
                // Retry loading the cards once the account has been verified
                fragment.showAccountVerification { fragment.fetchCreditCards() }
            } else if (throwable is EmptyCardException) {
                fragment.creditCardStatus = ServiceStatus.SUCCESS
                fragment.accountSharedViewModel.updateCreditCards(emptyList())
            } else if (throwable is ErrorResponse) {
                fragment.creditCardStatus = ServiceStatus.ERROR
                // Only this branch refreshes the model here; the success and empty-card branches
                // rely on other updates to redraw.
                fragment.notifyModelChanged()
            } else {
                // Any other throwable goes to the payment error handler, which decides the status.
                fragment.handleGCPPaymentErrorResponse(throwable)
            }
        }
    }
}
