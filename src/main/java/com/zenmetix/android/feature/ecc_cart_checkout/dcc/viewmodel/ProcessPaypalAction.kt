package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.helper.PaypalAnalyticsHelper
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.Address
import java.util.Date
import kotlinx.coroutines.CancellationException

/**
 * Runs the PayPal step of checkout. It sends the request, records the login-success event, then
 * either submits the order or starts the checkout review again. A failure shows the update error.
 */
class ProcessPaypalAction(
    private val viewModel: CheckoutViewModel,
    private val zipCode: String,
    private val city: String,
    private val storeId: String?,
    private val address: Address,
    private val isPickup: Boolean,
    private val submitOrder: Boolean) {

    suspend fun invoke() {
        try {
            // Date and time are both taken from the same moment
            val date = Date()
            val currentDate = FormatUtility.bookingDateFormat.format(date)
            val currentTime = FormatUtility.bookingTimeFormat.format(date)

            viewModel.sendPaypalRequest(
                deliveryPreference = zipCode,
                cityName = city,
                cartId = viewModel.cartId,
                storeId = storeId,
                address = address,
                deliveryScheduledTime = currentTime,
                deliveryScheduledDate = currentDate,
                isPickup = isPickup)

            // The shared map is cleared first, so variables left over from an earlier event are
            // not sent with this one.
            val variableMap = PaypalAnalyticsHelper.variableMap
            variableMap.clear()
            GaugeAnalyticsManager.addPageVariables(GaugePage.CHECKOUT, variableMap)
            GaugeAnalyticsManager.trackEvent(GaugeEvent.PAYPAL_LOGIN_SUCCESS, variableMap, false)

            viewModel.trackCheckoutAnalytics()

            // The order is submitted only when checkout data is already in the UI state. Otherwise
            // this branch does nothing.
            if (submitOrder) {
                val submitCheckoutData = viewModel.uiStateFlow.value?.submitCheckoutData
                if (submitCheckoutData != null) {
                    viewModel.finishOrderSubmit(nuData = viewModel.nuDataInfo, checkoutData = submitCheckoutData)
                }
            } else if (viewModel.cartId != null) {
                viewModel.initiateAndReviewCheckout(cartId = viewModel.cartId!!)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            viewModel.setCheckoutError(CheckoutExceptions.UPDATE_ERROR)
        }
    }
}
