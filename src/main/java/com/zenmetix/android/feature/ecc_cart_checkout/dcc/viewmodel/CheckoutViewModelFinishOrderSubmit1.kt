package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.ContactInformation
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.SubmitCheckoutData
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.DCCAddressPayload
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.DCCPurchasePayment
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.DCCSubmitOrder
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.NuDataInfo
import kotlinx.coroutines.flow.catch

/**
 * Builds a DCCSubmitOrder from the checkout data and submits it, then reports success or failure
 * through navigation events. The bottom-bar loader is shown first and cleared on every path that
 * gets past the cart check.
 */
private suspend fun CheckoutViewModel.finishOrderSubmit(
    purchasePayload: DCCPurchasePayment?,
    submitCheckoutData: SubmitCheckoutData,
    nuData: NuDataInfo,
    paymentModeCode: String,
    paymentIndicator: String?
) {
    // Set before the cart check, so an early return leaves the loader showing.
    uiState.value = uiState.value?.copy(loadingType = CheckoutLoadingType.BOTTOM_BAR)

    // Without a cart the loading state is left untouched
    (cartId ?: return).let { currentCartId ->
        purchasePayload?.let {
            val contactInfo = submitCheckoutData.contactInformation

            val address = submitCheckoutData.address

            // Phone and email come from the contact information, not the address, and the address
            // is always sent as a validated billing address. Every address field is null when the
            // checkout data has no address.
            val addressCopy = DCCAddressPayload(
                firstName = address?.firstName,
                lastName = address?.lastName,
                phoneNumber2 = null,
                emailAddress = address?.emailAddress,
                addressNickName = address?.addressNickName,
                key = address?.key,
                addressLine1 = address?.addressLine1,
                addressLine2 = address?.addressLine2,
                addressLine3 = address?.addressLine3,
                defaultPhoneNumber = contactInfo.phone,
                defaultEmailAddress = contactInfo.email,
                isValidation = true,
                isBillingAddress = true,
                addressType = address?.addressType,
                defaultSMS = true
            )

            val phoneNumber = contactInfo.phone
            val emailAddress = contactInfo.email
            val contactInfoCopy = ContactInformation(
                emailAddress,
                phoneNumber
            )

            // An explicit paymentIndicator wins, and the one in the checkout data is used only
            // when it is null.
            val finishOrder = DCCSubmitOrder(
                cartId = currentCartId,
                orderNumber = submitCheckoutData.orderNumber,
                address = addressCopy,
                contactInformation = contactInfoCopy,
                purchasePayment = it,
                projectIdRequired = false,
                nuDataInfo = nuData,
                orderType = submitCheckoutData.orderType,
                paymentModeCode = paymentModeCode,
                paymentIndicator = paymentIndicator
                    ?: submitCheckoutData.paymentIndicator,
                poNumber = null,
                orderSource = "CHECKOUT"
            )
            checkoutRepository.submitOrder(
                cartId = currentCartId,
                submitOrderData = finishOrder
            ).catch {
                uiState.value = uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
                navigationEventsView.i(
                    CheckoutNavigationEvent.OnPaymentFailure(
                        "Error while submitting order. Please try again later",
                        RequestErrorModel.UNEXPECTED_ERROR_PLEASE_TRY_AGAIN
                    )
                )
            }
                .collect { value ->
                    when (value) {
                        is Success<*> -> {
                            uiState.value =
                                uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
                            navigationEventsView.i(
                                CheckoutNavigationEvent.PlaceOrderSuccess(
                                    false,
                                    (value.data as DCCOrderConfirmationResponse).orderNumber
                                )
                            )
                        }

                        is RequestErrorFactory -> {
                            uiState.value =
                                uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
                            navigationEventsView.i(
                                CheckoutNavigationEvent.OnPaymentFailure(
                                    value.error.getErrorMessage(applicationContext),
                                    value.error
                                )
                            )
                        }
                        else -> {
                        }
                    }
                }
        }

    }.run {
        // Runs after collection finishes, and also when purchasePayload is null, so the loader
        // never stays on once a cart exists.
        uiState.value = uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
    }
}
