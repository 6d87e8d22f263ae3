package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StoreDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<StoreDetails>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("city", "id", "name", "state", "zipCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "city")

  @Volatile
  private var constructorRef: Constructor<StoreDetails>? = null

  override fun fromJson(reader: JsonReader): StoreDetails {
    reader.beginObject()
    var city: String? = null
    var id: String? = null
    var name: String? = null
    var state: String? = null
    var zipCode: String? = null
    // Starts all ones; fields 0 to 4 clear bits 0x1 to 0x10 when their key is seen, even if the
    // value is null.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Explicit JSON null is accepted and stored, unlike the required string adapters.
          city = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          zipCode = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means all five low bits were cleared, so every key was present and defaults are
    // not needed.
    return if (mask == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      StoreDetails(
        city,
        id,
        name,
        state,
        zipCode
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<StoreDetails> = this.constructorRef ?:
          StoreDetails::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Set mask bits pick which arguments the synthetic constructor replaces with defaults; the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
        city,
        id,
        name,
        state,
        zipCode,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: StoreDetails?) {
    // Nulls are refused here; callers needing null output must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    // Null fields are passed to the nullable adapter rather than dropped, so every key is always
    // written.
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value.state)
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer, value.zipCode)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(StoreDetails)"
}
