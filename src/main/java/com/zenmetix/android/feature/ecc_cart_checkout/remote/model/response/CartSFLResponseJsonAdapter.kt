package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.response

import com.zenmetix.android.core.minicart.ecc.remote.model.response.EccViewCartResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * No property has a default, so there is no mask and no reflected constructor; absent keys simply
 * stay null.
 */
public class CartSFLResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CartSFLResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cart", "sfl")

  private val nullableEccViewCartResponseAdapter: JsonAdapter<EccViewCartResponse?> =
      moshi.adapter(EccViewCartResponse::class.java, emptySet(), "cart")

  private val nullableDCCSFLResponseAdapter: JsonAdapter<DCCSFLResponse?> =
      moshi.adapter(DCCSFLResponse::class.java, emptySet(), "sfl")

  public override fun toString(): String = "GeneratedJsonAdapter(CartSFLResponse)"

  public override fun fromJson(reader: JsonReader): CartSFLResponse {
    var cart: EccViewCartResponse? = null
    var sfl: DCCSFLResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; the last one wins.
      when (reader.selectName(options)) {
        0 -> {
          // cart was declared nullable, so don't fail
          cart = nullableEccViewCartResponseAdapter.fromJson(reader)
        }
        1 -> {
          // sfl was declared nullable, so don't fail
          sfl = nullableDCCSFLResponseAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing, null or skipped keys all yield null fields, so callers must handle a response with
    // neither cart nor sfl.
    return CartSFLResponse(
        cart = cart,
        sfl = sfl
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CartSFLResponse?) {
    // Null input is rejected here rather than written as JSON null; nullSafe() is needed for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cart")
    // Null parts are written as explicit JSON nulls, not omitted.
    nullableEccViewCartResponseAdapter.toJson(writer, value_.cart)
    writer.name("sfl")
    nullableDCCSFLResponseAdapter.toJson(writer, value_.sfl)
    writer.endObject()
  }
}
