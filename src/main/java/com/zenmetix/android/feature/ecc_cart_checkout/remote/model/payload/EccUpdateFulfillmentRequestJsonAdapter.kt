package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class EccUpdateFulfillmentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EccUpdateFulfillmentRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "fulfillment", "fulfillmentOption", "mixSTHSelected",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fulfillment")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fulfillmentOption")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mixSTHSelected")
    
    @Volatile
    private var constructorRef: Constructor<EccUpdateFulfillmentRequest>? = null

    override fun fromJson(reader: JsonReader): EccUpdateFulfillmentRequest? {
        var fulfillment: String? = null
        var fulfillmentOption: String? = null
        var mixSTHSelected: Boolean? = null

        // Starts with every bit set; clearing bit n records that field n was present. Set bits
        // tell the synthetic constructor which defaults to apply.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fulfillment = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fulfillment", "fulfillment", reader)
                    // Clears bit 0, so mask1 goes from -1 to -2 when fulfillment is read.
                    mask1 = mask1 and 1.inv()
                }
                1 -> {
                    fulfillmentOption = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 2.inv()
                }
                2 -> {
                    mixSTHSelected = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // If all mask bits are cleared (-8 = all 3 fields present), use direct constructor
        if (mask1 == -8) {
            return EccUpdateFulfillmentRequest(
                fulfillment = fulfillment!!,
                fulfillmentOption = fulfillmentOption,
                mixSTHSelected = mixSTHSelected
            )
        }

        // Otherwise use reflection constructor for default values
        val localConstructor = this.constructorRef
            ?: EccUpdateFulfillmentRequest::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Values of absent fields are passed as null and replaced by defaults where their mask bit
        // is still set.
        return localConstructor.newInstance(
            fulfillment, fulfillmentOption, mixSTHSelected, mask1, null
        )
    }

    override fun toJson(writer: JsonWriter, value: EccUpdateFulfillmentRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fulfillment")
        stringAdapter.toJson(writer, value.fulfillment)
        writer.name("fulfillmentOption")
        nullableStringAdapter.toJson(writer, value.fulfillmentOption)
        writer.name("mixSTHSelected")
        nullableBooleanAdapter.toJson(writer, value.mixSTHSelected)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EccUpdateFulfillmentRequest)"
}
