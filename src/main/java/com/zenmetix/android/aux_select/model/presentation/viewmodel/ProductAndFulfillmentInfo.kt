package com.zenmetix.android.aux_select.model.presentation.viewmodel

import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailUIModel
import com.zenmetix.android.core.minicart.ecc.remote.model.response.EccFulfillment
import com.zenmetix.android.core.minicart.ecc.remote.model.response.isNonAssemblerItem
import com.zenmetix.android.core.remote.CoreRemoteUtils
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.Ref

/**
 * Rebuilds the product detail state with a fulfillment label and zip text, and also writes both
 * values into the two refs so the caller can read what was shown.
 */
private suspend fun PostAtcViewModel.productAndFulfillmentInfo(
    initialLabelRef: Ref.ObjectRef<String>,
    fulfillment: EccFulfillment?,
    initialZipTextRef: Ref.ObjectRef<String>,
) {
    productDetailState.update {
        val fulfillmentType: String? = fulfillment?.fulfillmentType
        val fulfillmentText: String? = fulfillment?.fulfillmentTypeLabel
        // The label is null unless fulfillment, its type and its type label are all present; the
        // zip text needs only fulfillment and type.
        val fulfillmentLabelRef =
            if (fulfillment != null && fulfillmentType != null && fulfillmentText != null) {
                val isNonAssemblerItem = fulfillment.options.isNonAssemblerItem()
                buildString {
                    when (fulfillmentType) {
                        "PICKUP" -> {
                            // A non-assembler pickup item is labelled as a delivery, matching the
                            // zip choice below, which uses the delivery zip for it too.
                            if (isNonAssemblerItem) {
                                append("Delivery to ")
                            } else {
                                append(fulfillmentType)
                                append(" at ")
                            }
                        }

                        "TRUCK" -> {
                            append("Delivery to ")
                        }

                        else -> {
                            append(fulfillmentText)
                            append(" to ")
                        }
                    }
                }
            } else {
                null
            }
        initialLabelRef.element = fulfillmentLabelRef
        val finalZipTextRef =
            if (fulfillment != null && fulfillmentType != null) {
                val isNonAssemblerItem = fulfillment.options.isNonAssemblerItem()
                val deliveryZipCode =
                    deliveryZipUseCase.getDeliveryZipStore().zipCode
                buildString {
                    // Only a pickup of an item that is not a non-assembler uses the pickup store
                    // zip; every other case uses the delivery zip.
                    if (fulfillmentType == "PICKUP") {
                        if (isNonAssemblerItem) {
                            append(deliveryZipCode)
                        } else {
                            append(CoreRemoteUtils.pickupStore.zipCode)
                        }
                    } else {
                        append(deliveryZipCode)
                    }
                }
            } else {
                null
            }
        initialZipTextRef.element = finalZipTextRef
        // The product fields are copied unchanged; only the label and zip text change.
        ProductDetailUIModel(
            it.productId,
            it.productTitle,
            it.imageUrl,
            it.price,
            it.quantity,
            it.itemNumber,
            fulfillmentLabelRef,
            finalZipTextRef,
            it.modelNumber
        )
    }
}
