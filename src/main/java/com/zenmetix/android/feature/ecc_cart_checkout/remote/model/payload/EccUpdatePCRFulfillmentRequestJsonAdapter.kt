package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EccUpdatePCRFulfillmentRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EccUpdatePCRFulfillmentRequest>() {
  /**
   * Option indices are the when branches in fromJson and the bits cleared in mask0, so reordering
   * these names means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fulfillment", "fulfillmentOption",
      "mixSTHSelected")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fulfillment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "fulfillmentOption")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "mixSTHSelected")

  @Volatile
  private var constructorRef: Constructor<EccUpdatePCRFulfillmentRequest>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(EccUpdatePCRFulfillmentRequest)"

  public override fun fromJson(reader: JsonReader): EccUpdatePCRFulfillmentRequest {
    var fulfillment: String? = null
    var fulfillmentOption: String? = null
    // Starts as false so a primitive boolean can be passed to the default constructor when the key
    // is absent.
    var mixSTHSelected: Boolean? = false
    // Each cleared bit marks a property that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // fulfillment was declared non-null, so fail
          fulfillment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fulfillment",
              "fulfillment", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // fulfillmentOption was declared nullable, so don't fail
          fulfillmentOption = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // mixSTHSelected was declared non-null, so fail
          mixSTHSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mixSTHSelected",
              "mixSTHSelected", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 2 cleared gives 0xfffffff8; any missing property leaves its bit set, e.g. absent
    // mixSTHSelected gives 0xfffffffc.
    if (mask0 == 0xfffffff8.toInt()) {
      // All properties were read, so the primary constructor is used
      return EccUpdatePCRFulfillmentRequest(
          fulfillment = fulfillment as String,
          fulfillmentOption = fulfillmentOption,
          mixSTHSelected = mixSTHSelected as Boolean
      )
    } else {
      // Missing properties take their defaults through the synthetic default constructor
      val localConstructor: Constructor<EccUpdatePCRFulfillmentRequest> = this.constructorRef
          ?: EccUpdatePCRFulfillmentRequest::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the default constructor which arguments to replace with declared defaults; set
      // bits mean the passed value is ignored.
      return localConstructor.newInstance(
          fulfillment,
          fulfillmentOption,
          mixSTHSelected,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: EccUpdatePCRFulfillmentRequest?) {
    // Null input is rejected here rather than written as JSON null; nullSafe() is needed for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fulfillment")
    stringAdapter.toJson(writer, value_.fulfillment)
    writer.name("fulfillmentOption")
    // A null fulfillmentOption is written as an explicit JSON null, not omitted.
    nullableStringAdapter.toJson(writer, value_.fulfillmentOption)
    writer.name("mixSTHSelected")
    booleanAdapter.toJson(writer, value_.mixSTHSelected)
    writer.endObject()
  }
}
