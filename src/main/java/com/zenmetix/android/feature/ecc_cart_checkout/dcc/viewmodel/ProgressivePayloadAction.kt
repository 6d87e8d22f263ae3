package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.core.json.MoshiJsonObjectFactory
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EccAlertData
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EccAlertWrapper
import com.zenmetix.android.feature.ecc_cart_checkout.util.EccAlertType
import kotlinx.coroutines.CancellationException

internal class ProgressivePayloadAction(
    private val viewModel: CheckoutViewModel,
    private val callback: (progressivePayload: String) -> Unit
) {
    suspend fun run() {
        // Any exception from the fetch or the serialization skips the callback and shows the update error.
        try {
            // Without a cart id it returns silently, and the callback never fires.
            val cartId =
                viewModel.cartId ?: return
            // A missing store id is sent as an empty string.
            val storeId = viewModel.storeId ?: ""
            val response = viewModel.checkoutRepository.dataSource.fetchProgressivePayload(
                cartId = cartId,
                storeId = storeId
            )
            val data = response.body()
            // The response body is serialized back to JSON as a generic object before being handed
            // on.
            val progressivePayload = (viewModel.jsonFactory as MoshiJsonObjectFactory).toJson(Any::class.java, data)
            callback.invoke(progressivePayload)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.setCheckoutError(CheckoutExceptions.UPDATE_ERROR)
            // The alert is built but never shown
            EccAlertWrapper(
                alert = EccAlertData(
                    title = "Progressive data error",
                    subtitle = "Something went wrong. Please try selecting the payment again",
                    "",
                    alertType = EccAlertType.ERROR.name
                ),
                isCloseable = true,
                shouldUseBackgroundBlur = true
            )
        }
    }
}
