package com.zenmetix.android.aux_loyalty.models.mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LimitedTimeOfferResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<LimitedTimeOfferResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("offerType", "limitedOffer")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "offerType")

  private val nullableLimitedOfferAdapter: JsonAdapter<LimitedOffer?> =
      moshi.adapter(LimitedOffer::class.java, emptySet(), "limitedOffer")

  @Volatile
  private var constructorRef: Constructor<LimitedTimeOfferResponse>? = null

  override fun fromJson(reader: JsonReader): LimitedTimeOfferResponse {
    reader.beginObject()
    var offerType: String? = null
    var limitedOffer: LimitedOffer? = null
    // Each cleared bit marks a key that was read; bit 0 is offerType, bit 1 is limitedOffer.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped so extra server fields never fail the parse.
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          // offerType
          offerType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // limitedOffer
          limitedOffer = nullableLimitedOfferAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means every key was present, so the plain constructor can be called
    // without defaults.
    return if (mask0 == 0xfffffffc.toInt()) {
      LimitedTimeOfferResponse(
        offerType = offerType,
        limitedOffer = limitedOffer
      )
    } else {
      // The synthetic default constructor takes the mask so unset properties get their declared
      // defaults; it is looked up once and cached.
      val localConstructor: Constructor<LimitedTimeOfferResponse> = this.constructorRef ?:
          LimitedTimeOfferResponse::class.java.getDeclaredConstructor(String::class.java,
          LimitedOffer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The trailing null fills the default-constructor marker parameter.
      localConstructor.newInstance(
          offerType,
          limitedOffer,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LimitedTimeOfferResponse?) {
    if (value == null) {
      // Nulls must be handled by wrapping this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are always written, as JSON null when the property is null.
    writer.name("offerType")
    nullableStringAdapter.toJson(writer, value.offerType)
    writer.name("limitedOffer")
    nullableLimitedOfferAdapter.toJson(writer, value.limitedOffer)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(")
    append("LimitedTimeOfferResponse")
    append(')')
  }
}
