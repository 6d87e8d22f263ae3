package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import androidx.core.os.bundleOf
import com.zenmetix.android.aux_cart_core.repository.remote.model.common.PlaceOrderData
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.OrderConfirmationUiModel
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.ContactInformation
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.SubmitOrderData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal collector for the order submission: builds the submitted order data and emits the navigation
 * event to the order confirmation screen (null when there are no confirmation details).
 */
internal class OrderSubmitResponseCollector(private val viewModel: CheckoutViewModel) : FlowCollector<ResponseState<PlaceOrderData>> {
    override suspend fun emit(value: ResponseState<PlaceOrderData>) {
        // Only Success carries order fields; any other state produces data whose order id, loyalty
        // contacts and error message are all null.
        val submitOrderData: SubmitOrderData = if (value is Success) {
            val data = value.data
            SubmitOrderData(
                orderId = data?.orderId,
                loyaltyContacts = data?.loyaltyReward,
                contactInformation = ContactInformation(
                    email = data?.contactInformation?.email,
                    phone = data?.contactInformation?.phone,
                ),
                errorMessage = null,
            )
        } else {
            // Both branches build the same empty data, so Failure gets no different treatment.
            if (value is Failure) SubmitOrderData(orderId = null, loyaltyContacts = null, errorMessage = null)
            else SubmitOrderData(orderId = null, loyaltyContacts = null, errorMessage = null)
        }
        // With no confirmation details stored, this is null and null is emitted as the navigation
        // event.
        val navigationEvent = viewModel.orderConfirmationDetailsData?.let { details ->
            val orderConfirmId = submitOrderData.orderId
            val customerEmail = UserManager.currentUser.emailAddress
            val isMlr = viewModel.purchaseCtrlFacade.isMlr()
            val isFromQuotes = viewModel.isFromQuotes
            // Payments with a null paymentId are dropped; with no UI state or payments the array
            // is null.
            val myLowesMoneyIds = viewModel.uiState.value?.paymentsUIModel?.mapNotNull { it.paymentId }?.toTypedArray()
            CheckoutNavigationEvent.NavigateToOrderConfirmation(
                navigationId = R.id.confirmation_fragment,
                orderConfirmationUiModel = OrderConfirmationUiModel(
                    orderConfirmationDetailsData = details,
                    orderConfirmationDetail = bundleOf(
                        "order_confirm_id" to orderConfirmId,
                        "customer_email" to customerEmail,
                        "is_mlr" to isMlr,
                        "is_from_quotes" to isFromQuotes,
                        "my_lowes_money_ids" to myLowesMoneyIds,
                    ),
                ),
            )
        }
        // Emitted for every state, including non-Success ones, whose bundle then carries a null
        // order id.
        viewModel.navigationEvents.value = navigationEvent
    }
}
