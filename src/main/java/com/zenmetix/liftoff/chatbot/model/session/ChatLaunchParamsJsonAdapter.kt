package com.zenmetix.liftoff.chatbot.model.session

import com.zenmetix.liftoff.chatbot.payload.request.ExtendedAttribute
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ChatLaunchParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatLaunchParams>() {
  /**
   * The option order sets the indexes 0, 1, 2 that fromJson matches on, so reordering here must be
   * mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("launchSiteSection",
      "launchExtendedAttributes", "launchAbTestVersion")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "launchSiteSection")

  private val nullableListOfExtendedAttributeAdapter:
      JsonAdapter<List<ExtendedAttribute>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ExtendedAttribute::class.java), emptySet(), "launchExtendedAttributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "launchAbTestVersion")

  /**
   * The capacity 38 is the exact length of "GeneratedJsonAdapter(ChatLaunchParams)".
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ChatLaunchParams").append(')') }

  public override fun fromJson(reader: JsonReader): ChatLaunchParams {
    var launchSiteSection: List<String>? = null
    var launchExtendedAttributes: List<ExtendedAttribute>? = null
    var launchAbTestVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          launchSiteSection = nullableListOfStringAdapter.fromJson(reader)
        1 ->
          launchExtendedAttributes = nullableListOfExtendedAttributeAdapter.fromJson(reader)
        // An explicit JSON null here throws, unlike a missing key, which falls back to "control".
        2 ->
          launchAbTestVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "launchAbTestVersion", "launchAbTestVersion", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing launchAbTestVersion gets "control", the same as the data class default.
    return ChatLaunchParams(
        launchSiteSection = launchSiteSection,
        launchExtendedAttributes = launchExtendedAttributes,
        launchAbTestVersion = launchAbTestVersion ?: "control"
    )
  }

  /**
   * Passing null throws; wrap the adapter with nullSafe() to write a null value.
   */
  public override fun toJson(writer: JsonWriter, value_: ChatLaunchParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether null lists appear in the output depends on the writer's serializeNulls setting.
    writer.name("launchSiteSection")
    nullableListOfStringAdapter.toJson(writer, value_.launchSiteSection)
    writer.name("launchExtendedAttributes")
    nullableListOfExtendedAttributeAdapter.toJson(writer, value_.launchExtendedAttributes)
    writer.name("launchAbTestVersion")
    stringAdapter.toJson(writer, value_.launchAbTestVersion)
    writer.endObject()
  }
}
