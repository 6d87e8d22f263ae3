package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_wallet.payment.common.data.PaymentsV2ItemState
import com.zenmetix.android.feature.ecc_cart_checkout.util.CreditCardType
import com.zenmetix.android.feature.ecc_cart_checkout.util.PaymentOptions
import kotlinx.coroutines.flow.catch

/**
 * Applies the selected saved card to the cart, showing the bottom bar loader while the request runs.
 */
internal suspend fun CheckoutViewModel.applySelectedCreditCardOrLca(cardData: PaymentsV2ItemState.CreditCardState) {
    setPaymentOptions(PaymentOptions.CARDS)
    val safeCartId = cartId ?: return
    uiState.value = uiState.value?.copy(loadingType = CheckoutLoadingType.BOTTOM_BAR)
    cardData.card.let { cd ->
        val cardType = CreditCardType.fromCardType(cd.type, "").value
        // For a number like "4111111111111111" this yields "1111"; shorter numbers are passed
        // whole.
        val cardTail = cd.cardNumber.takeLast(4)
        // An empty CVV is sent as null, and a null or blank expiry year or month is sent as 0; a
        // non-numeric value throws here.
        checkoutRepository.applyCreditCard(
            safeCartId,
            cd.id,
            cardType,
            cardTail,
            cd.cardNumber,
            cd.cvv.let { it.ifEmpty { null } },
            cd.expirationYear.let { it?.takeIf { s -> s.isNotBlank() }?.toInt() ?: 0 },
            cd.expirationMonth.let { it?.takeIf { s -> s.isNotBlank() }?.toInt() ?: 0 },
            cd.metadata,
        )
            .catch {
                // Only upstream failures reach this block; after it the flow completes normally
                // and the loader is cleared again below.
                uiState.value = uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
                setCheckoutError(CheckoutExceptions.UPDATE_ERROR)
            }
            .collect(ApplyCardResponseCollector(this))
    }
    // Runs after collection finishes, whether the flow succeeded or was caught.
    uiState.value = uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
}
