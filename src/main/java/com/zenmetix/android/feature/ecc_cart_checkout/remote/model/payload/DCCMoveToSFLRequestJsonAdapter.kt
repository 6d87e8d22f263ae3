package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DCCMoveToSFLRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DCCMoveToSFLRequest>() {
    /**
     * Option order fixes the indexes returned by selectName: cartId is 0, cartItemIds is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cartId", "cartItemIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "cartId")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "cartItemIds")

    override fun fromJson(reader: JsonReader): DCCMoveToSFLRequest {
        var cartId: String? = null
        var cartItemIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, separately from a missing key, which is
                // caught after the object ends.
                0 -> cartId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cartId", "cartId", reader)
                1 -> cartItemIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cartItemIds", "cartItemIds", reader)
                -1 -> {
                    // Unknown keys are skipped with their values so extra server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the JSON leaves its local null, so construction throws a
        // missing-property error naming it.
        return DCCMoveToSFLRequest(
            cartId = cartId ?: throw Util.missingProperty("cartId", "cartId", reader),
            cartItemIds = cartItemIds ?: throw Util.missingProperty("cartItemIds", "cartItemIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DCCMoveToSFLRequest?) {
        if (value == null) {
            // Null is only accepted when the adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cartId")
        stringAdapter.toJson(writer, value.cartId)
        writer.name("cartItemIds")
        listOfStringAdapter.toJson(writer, value.cartItemIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DCCMoveToSFLRequest)"
}
