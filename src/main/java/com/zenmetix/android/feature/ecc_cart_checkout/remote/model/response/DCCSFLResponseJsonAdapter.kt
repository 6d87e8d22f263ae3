package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.response

import com.zenmetix.android.core.minicart.ecc.remote.model.response.EccCartItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DCCSFLResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DCCSFLResponse>() {
  /**
   * Option indices are the when branches in fromJson and the bits cleared in mask0, so reordering
   * these names means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cartId", "sflCount", "sflItems")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cartId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sflCount")

  private val listOfEccCartItemAdapter: JsonAdapter<List<EccCartItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EccCartItem::class.java), emptySet(),
      "sflItems")

  @Volatile
  private var constructorRef: Constructor<DCCSFLResponse>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(DCCSFLResponse)"

  @SuppressWarnings(value = ["UNCHECKED_CAST"])
  public override fun fromJson(reader: JsonReader): DCCSFLResponse {
    var cartId: String? = null
    // Starts as 0 so a primitive int can be passed to the default constructor when the key is
    // absent.
    var sflCount: Int? = 0
    var sflItems: List<EccCartItem>? = null
    // Each cleared bit marks a property that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // cartId is nullable, so an explicit null is kept and still counts as read.
          cartId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // sflCount was declared non-null, so fail
          sflCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sflCount", "sflCount", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // sflItems was declared non-null, so fail
          sflItems = listOfEccCartItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sflItems",
              "sflItems", reader)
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
    // All three bits cleared gives 0xfffffff8; e.g. missing sflItems leaves bit 2 set, giving
    // 0xfffffffc, and the default empty list is used.
    if (mask0 == 0xfffffff8.toInt()) {
      // All properties were read, so the primary constructor is used
      return DCCSFLResponse(
          cartId = cartId,
          sflCount = sflCount as Int,
          sflItems = sflItems as List<EccCartItem>
      )
    } else {
      // Missing properties take their defaults through the synthetic default constructor
      val localConstructor: Constructor<DCCSFLResponse> = this.constructorRef
          ?: DCCSFLResponse::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // sflItems may be null here only when its bit in mask0 is still set, so the constructor
      // substitutes the empty-list default.
      return localConstructor.newInstance(
          cartId,
          sflCount,
          sflItems,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DCCSFLResponse?) {
    // Null input is rejected here rather than written as JSON null; nullSafe() is needed for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cartId")
    nullableStringAdapter.toJson(writer, value_.cartId)
    writer.name("sflCount")
    intAdapter.toJson(writer, value_.sflCount)
    writer.name("sflItems")
    listOfEccCartItemAdapter.toJson(writer, value_.sflItems)
    writer.endObject()
  }
}
