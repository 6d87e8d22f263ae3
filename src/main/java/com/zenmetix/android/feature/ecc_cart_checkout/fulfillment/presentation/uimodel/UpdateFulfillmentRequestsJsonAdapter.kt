package com.zenmetix.android.feature.ecc_cart_checkout.fulfillment.presentation.uimodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UpdateFulfillmentRequestsJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateFulfillmentRequests>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fulfillment", "cartItemIds", "sourcingStrategy")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fulfillment")

    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "cartItemIds")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sourcingStrategy")

    @Volatile
    private var constructorRef: Constructor<UpdateFulfillmentRequests>? = null

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(UpdateFulfillmentRequests)") }

    override fun fromJson(reader: JsonReader): UpdateFulfillmentRequests? {
        var fulfillment: String? = null
        var cartItemIds: List<String>? = null
        var sourcingStrategy: String? = null
        // Every bit set means every defaulted parameter is still missing.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null fulfillment fails right away, because the property is non-null.
                0 -> fulfillment = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fulfillment", "fulfillment", reader))

                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    cartItemIds = (nullableListOfNullableStringAdapter.fromJson(reader) as List<String>?)
                    // Clearing bit 1 marks cartItemIds as present, even when its JSON value is
                    // null.
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    sourcingStrategy = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()

        // Bit 1 tracks cartItemIds and bit 2 tracks sourcingStrategy; -7 means both were cleared,
        // so every parameter was read and the primary constructor needs no defaults.
        return if (mask == -7) {
            UpdateFulfillmentRequests(
                fulfillment = fulfillment ?: throw Util.missingProperty("fulfillment", "fulfillment", reader),
                cartItemIds = cartItemIds,
                sourcingStrategy = sourcingStrategy
            )
        } else {
            // Otherwise the synthetic defaults constructor is used, where the mask tells which
            // parameters take their Kotlin defaults. It is looked up once and cached in the
            // volatile field.
            val localConstructor = constructorRef ?: UpdateFulfillmentRequests::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            localConstructor.newInstance(
                fulfillment ?: throw Util.missingProperty("fulfillment", "fulfillment", reader),
                cartItemIds,
                sourcingStrategy,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateFulfillmentRequests?) {
        // Nulls are rejected here. Nullable values need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null optional fields are still written out as explicit JSON nulls.
        writer.name("fulfillment")
        stringAdapter.toJson(writer, value.fulfillment)
        writer.name("cartItemIds")
        nullableListOfNullableStringAdapter.toJson(writer, value.cartItemIds)
        writer.name("sourcingStrategy")
        nullableStringAdapter.toJson(writer, value.sourcingStrategy)
        writer.endObject()
    }
}
