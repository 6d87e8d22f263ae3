package com.zenmetix.android.feature.post_purchase.model

import com.zenmetix.android.sdk.model.mylowes.purchase.OrderRelease
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal

internal class OrderGCPJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderGCP>() {
    /**
     * Each name's position is its selectName index used in fromJson, from orderId at 0 to
     * derivedIdentityIds at 33. Inserting or reordering a name shifts every later index and
     * misassigns values unless the when branches change with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "orderId",
            "masterInvoiceNumber",
            "masterOrderNumber",
            "purchaseDate",
            "total",
            "subTotalAmount",
            "taxAmount",
            "totalAmount",
            "totalPIFAmount",
            "miscellaneousCharges",
            "uniqueItemCount",
            "status",
            "type",
            "fobId",
            "quantityItems",
            "transactionId",
            "mileageFee",
            "isHistory",
            "pickUpQuantity",
            "deliveryQuantity",
            "pickUpAmount",
            "eligibleForCancel",
            "fullCancellationAllowed",
            "onlyFullCancellationAllowed",
            "shippingQuantity",
            "emailValidated",
            "allNonCarryWithItems",
            "memberId",
            "store",
            "orderRelease",
            "identityId",
            "storeNumber",
            "orgIds",
            "derivedIdentityIds",
        )

    /**
     * The String adapter is shared by every string field; the "orderId" label is only the name
     * passed to the lookup, not a restriction to that field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    /**
     * BigDecimal keeps decimal amounts exact, so totals and fees do not pick up binary
     * floating-point rounding.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "total")
    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null becomes a Kotlin null
     * rather than failing as a primitive would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "uniqueItemCount")

    /**
     * Boxed Boolean for the same reason: a JSON null flag stays null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "eligibleForCancel")

    private val nullableStoreGCPAdapter: JsonAdapter<StoreGCP?> =
        moshi.adapter(StoreGCP::class.java, emptySet(), "store")

    /**
     * The parameterized List type is needed so list elements are decoded as OrderRelease objects
     * rather than untyped maps.
     */
    private val nullableListOfOrderReleaseAdapter: JsonAdapter<List<OrderRelease>?> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            OrderRelease::class.java
        ), emptySet(), "orderRelease")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "orgIds")

    /**
     * All 34 fields start null, so any key absent from the input is passed to OrderGCP as null;
     * nothing here is required.
     */
    override fun fromJson(reader: JsonReader): OrderGCP {
        var orderId: String? = null
        var masterInvoiceNumber: String? = null
        var masterOrderNumber: String? = null
        var purchaseDate: String? = null
        var total: BigDecimal? = null
        var subTotalAmount: BigDecimal? = null
        var taxAmount: BigDecimal? = null
        var totalAmount: BigDecimal? = null
        var totalPIFAmount: BigDecimal? = null
        var miscellaneousCharges: BigDecimal? = null
        var uniqueItemCount: Int? = null
        var status: String? = null
        var type: String? = null
        var fobId: String? = null
        var quantityItems: Int? = null
        var transactionId: String? = null
        var mileageFee: BigDecimal? = null
        // isHistory and pickUpAmount are read as strings, not as Boolean and BigDecimal, so the
        // JSON must carry them as strings.
        var isHistory: String? = null
        var pickUpQuantity: Int? = null
        var deliveryQuantity: Int? = null
        var pickUpAmount: String? = null
        var eligibleForCancel: Boolean? = null
        var fullCancellationAllowed: Boolean? = null
        var onlyFullCancellationAllowed: Boolean? = null
        var shippingQuantity: Int? = null
        var emailValidated: Boolean? = null
        var allNonCarryWithItems: Boolean? = null
        var memberId: Int? = null
        var store: StoreGCP? = null
        var orderRelease: List<OrderRelease>? = null
        var identityId: String? = null
        var storeNumber: String? = null
        var orgIds: List<String>? = null
        var derivedIdentityIds: List<String>? = null

        // Keys may arrive in any order; each one is matched by name, and a repeated key keeps its
        // last value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderId = nullableStringAdapter.fromJson(reader)
                1 -> masterInvoiceNumber = nullableStringAdapter.fromJson(reader)
                2 -> masterOrderNumber = nullableStringAdapter.fromJson(reader)
                3 -> purchaseDate = nullableStringAdapter.fromJson(reader)
                4 -> total = nullableBigDecimalAdapter.fromJson(reader)
                5 -> subTotalAmount = nullableBigDecimalAdapter.fromJson(reader)
                6 -> taxAmount = nullableBigDecimalAdapter.fromJson(reader)
                7 -> totalAmount = nullableBigDecimalAdapter.fromJson(reader)
                8 -> totalPIFAmount = nullableBigDecimalAdapter.fromJson(reader)
                9 -> miscellaneousCharges = nullableBigDecimalAdapter.fromJson(reader)
                10 -> uniqueItemCount = nullableIntAdapter.fromJson(reader)
                11 -> status = nullableStringAdapter.fromJson(reader)
                12 -> type = nullableStringAdapter.fromJson(reader)
                13 -> fobId = nullableStringAdapter.fromJson(reader)
                14 -> quantityItems = nullableIntAdapter.fromJson(reader)
                15 -> transactionId = nullableStringAdapter.fromJson(reader)
                16 -> mileageFee = nullableBigDecimalAdapter.fromJson(reader)
                17 -> isHistory = nullableStringAdapter.fromJson(reader)
                18 -> pickUpQuantity = nullableIntAdapter.fromJson(reader)
                19 -> deliveryQuantity = nullableIntAdapter.fromJson(reader)
                20 -> pickUpAmount = nullableStringAdapter.fromJson(reader)
                21 -> eligibleForCancel = nullableBooleanAdapter.fromJson(reader)
                22 -> fullCancellationAllowed = nullableBooleanAdapter.fromJson(reader)
                23 -> onlyFullCancellationAllowed = nullableBooleanAdapter.fromJson(reader)
                24 -> shippingQuantity = nullableIntAdapter.fromJson(reader)
                25 -> emailValidated = nullableBooleanAdapter.fromJson(reader)
                26 -> allNonCarryWithItems = nullableBooleanAdapter.fromJson(reader)
                27 -> memberId = nullableIntAdapter.fromJson(reader)
                28 -> store = nullableStoreGCPAdapter.fromJson(reader)
                29 -> orderRelease = nullableListOfOrderReleaseAdapter.fromJson(reader)
                30 -> identityId = nullableStringAdapter.fromJson(reader)
                31 -> storeNumber = nullableStringAdapter.fromJson(reader)
                32 -> orgIds = nullableListOfStringAdapter.fromJson(reader)
                33 -> derivedIdentityIds = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Named arguments keep each value bound to its field even if the constructor's parameter
        // order changes.
        return OrderGCP(
            orderId = orderId,
            masterInvoiceNumber = masterInvoiceNumber,
            masterOrderNumber = masterOrderNumber,
            purchaseDate = purchaseDate,
            total = total,
            subTotalAmount = subTotalAmount,
            taxAmount = taxAmount,
            totalAmount = totalAmount,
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
            deliveryQuantity = deliveryQuantity,
            pickUpAmount = pickUpAmount,
            eligibleForCancel = eligibleForCancel,
            fullCancellationAllowed = fullCancellationAllowed,
            onlyFullCancellationAllowed = onlyFullCancellationAllowed,
            shippingQuantity = shippingQuantity,
            emailValidated = emailValidated,
            allNonCarryWithItems = allNonCarryWithItems,
            memberId = memberId,
            store = store,
            orderRelease = orderRelease,
            identityId = identityId,
            storeNumber = storeNumber,
            orgIds = orgIds,
            derivedIdentityIds = derivedIdentityIds
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderGCP?) {
        // A null top-level value throws; callers that may pass null need the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written in the same order as the options list, with JSON null for unset
        // fields, so output always has all 34 keys.
        writer.beginObject()
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value.orderId)
        writer.name("masterInvoiceNumber")
        nullableStringAdapter.toJson(writer, value.masterInvoiceNumber)
        writer.name("masterOrderNumber")
        nullableStringAdapter.toJson(writer, value.masterOrderNumber)
        writer.name("purchaseDate")
        nullableStringAdapter.toJson(writer, value.purchaseDate)
        writer.name("total")
        nullableBigDecimalAdapter.toJson(writer, value.total)
        writer.name("subTotalAmount")
        nullableBigDecimalAdapter.toJson(writer, value.subTotalAmount)
        writer.name("taxAmount")
        nullableBigDecimalAdapter.toJson(writer, value.taxAmount)
        writer.name("totalAmount")
        nullableBigDecimalAdapter.toJson(writer, value.totalAmount)
        writer.name("totalPIFAmount")
        nullableBigDecimalAdapter.toJson(writer, value.totalPIFAmount)
        writer.name("miscellaneousCharges")
        nullableBigDecimalAdapter.toJson(writer, value.miscellaneousCharges)
        writer.name("uniqueItemCount")
        nullableIntAdapter.toJson(writer, value.uniqueItemCount)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("fobId")
        nullableStringAdapter.toJson(writer, value.fobId)
        writer.name("quantityItems")
        nullableIntAdapter.toJson(writer, value.quantityItems)
        writer.name("transactionId")
        nullableStringAdapter.toJson(writer, value.transactionId)
        writer.name("mileageFee")
        nullableBigDecimalAdapter.toJson(writer, value.mileageFee)
        writer.name("isHistory")
        nullableStringAdapter.toJson(writer, value.isHistory)
        writer.name("pickUpQuantity")
        nullableIntAdapter.toJson(writer, value.pickUpQuantity)
        writer.name("deliveryQuantity")
        nullableIntAdapter.toJson(writer, value.deliveryQuantity)
        writer.name("pickUpAmount")
        nullableStringAdapter.toJson(writer, value.pickUpAmount)
        writer.name("eligibleForCancel")
        nullableBooleanAdapter.toJson(writer, value.eligibleForCancel)
        writer.name("fullCancellationAllowed")
        nullableBooleanAdapter.toJson(writer, value.fullCancellationAllowed)
        writer.name("onlyFullCancellationAllowed")
        nullableBooleanAdapter.toJson(writer, value.onlyFullCancellationAllowed)
        writer.name("shippingQuantity")
        nullableIntAdapter.toJson(writer, value.shippingQuantity)
        writer.name("emailValidated")
        nullableBooleanAdapter.toJson(writer, value.emailValidated)
        writer.name("allNonCarryWithItems")
        nullableBooleanAdapter.toJson(writer, value.allNonCarryWithItems)
        writer.name("memberId")
        nullableIntAdapter.toJson(writer, value.memberId)
        writer.name("store")
        // The store and list adapters are nullable, so a null store or list is written as JSON
        // null rather than omitted.
        nullableStoreGCPAdapter.toJson(writer, value.store)
        writer.name("orderRelease")
        nullableListOfOrderReleaseAdapter.toJson(writer, value.orderRelease)
        writer.name("identityId")
        nullableStringAdapter.toJson(writer, value.identityId)
        writer.name("storeNumber")
        nullableStringAdapter.toJson(writer, value.storeNumber)
        writer.name("orgIds")
        nullableListOfStringAdapter.toJson(writer, value.orgIds)
        writer.name("derivedIdentityIds")
        nullableListOfStringAdapter.toJson(writer, value.derivedIdentityIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderGCP)"
}
