package com.zenmetix.android.feature.post_purchase.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.zenmetix.android.sdk.model.mylowes.purchase.Order
import com.zenmetix.android.sdk.model.mylowes.purchase.OrderRelease
import com.zenmetix.android.sdk.model.mylowes.purchase.PurchaseHistoryStore
import com.squareup.moshi.JsonClass

import java.math.BigDecimal

/**
 * Kept from code shrinking so the reflective and generated JSON adapters still find its
 * constructor and fields. Every property is nullable, so a response missing any key still parses.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OrderGCP(
    val orderId: String?,
    val masterInvoiceNumber: String?,
    val masterOrderNumber: String?,
    val purchaseDate: String?,
    val total: BigDecimal?,
    val subTotalAmount: BigDecimal?,
    val taxAmount: BigDecimal?,
    val totalAmount: BigDecimal?,
    val totalPIFAmount: BigDecimal?,
    val miscellaneousCharges: BigDecimal?,
    val uniqueItemCount: Int?,
    val status: String?,
    val type: String?,
    val fobId: String?,
    val quantityItems: Int?,
    val transactionId: String?,
    val mileageFee: BigDecimal?,
    val isHistory: String?,
    val pickUpQuantity: Int?,
    val deliveryQuantity: Int?,
    val pickUpAmount: String?,
    val eligibleForCancel: Boolean?,
    val fullCancellationAllowed: Boolean?,
    val onlyFullCancellationAllowed: Boolean?,
    val shippingQuantity: Int?,
    val emailValidated: Boolean?,
    val allNonCarryWithItems: Boolean?,
    val memberId: Int?,
    val store: StoreGCP?,
    val orderRelease: List<OrderRelease>?,
    val identityId: String?,
    val storeNumber: String?,
    @SerializedName("org_ids") val orgIds: List<String>?,
    @SerializedName("derived_identity_ids") val derivedIdentityIds: List<String>?
) {

    /**
     * Builds the shared Order from this response. Only the fields named below are carried over.
     * The other values, such as totalAmount and the cancellation flags, stay on this object.
     */
    fun toOrder(): Order {
        // nonInstalledAmount is filled from subTotalAmount, so both hold the same value. The store
        // is always a non-null PurchaseHistoryStore: a null store, or a null field in it, becomes
        // an empty string. storeNumber goes to localStoreNumber, which is a separate field from
        // store.number.
        return Order(
            orderId = orderId,
            masterInvoiceNumber = masterInvoiceNumber,
            masterOrderNumber = masterOrderNumber,
            purchaseDate = purchaseDate,
            total = total,
            subTotalAmount = subTotalAmount,
            taxAmount = taxAmount,
            nonInstalledAmount = subTotalAmount,
            totalPIFAmount = totalPIFAmount,
            miscellaneousCharges = miscellaneousCharges,
            uniqueItemCount = uniqueItemCount,
            status = status,
            type = type,
            fobId = fobId,
            quantityItems = quantityItems,
            transactionId = transactionId,
            mileageFee = mileageFee,
            isHistory = isHistory,
            pickUpQuantity = pickUpQuantity,
            orderRelease = orderRelease,
            store = PurchaseHistoryStore(
                id = store?.id.orEmpty(),
                number = store?.number.orEmpty(),
                name = store?.name.orEmpty(),
                phoneNumber = store?.phoneNumber.orEmpty()
            ),
            localStoreNumber = storeNumber,
            identityId = identityId,
            orgIds = orgIds,
            derivedIdentityIds = derivedIdentityIds
        )
    }
}
