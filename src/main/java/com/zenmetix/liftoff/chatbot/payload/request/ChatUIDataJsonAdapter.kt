package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChatUIDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChatUIData>() {
    /**
     * Index order here must match the selectName cases in fromJson: 0 command, 1
     * extendedAttributes, 2 value, 3 data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("command", "extendedAttributes", "value", "data")

    /**
     * Shared by command and value, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "command")

    private val nullableListOfExtendedAttributeAdapter: JsonAdapter<List<ExtendedAttribute>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ExtendedAttribute::class.java),
            emptySet(),
            "extendedAttributes"
        )

    /**
     * Requesting Any gives Moshi's object adapter, so data holds whatever JSON shape arrives.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(
            Any::class.java,
            emptySet(),
            "data"
        )

    /**
     * Absent keys and explicit JSON nulls both leave a field null; nothing here throws for missing
     * fields.
     */
    override fun fromJson(reader: JsonReader): ChatUIData {
        reader.beginObject()
        var command: String? = null
        var extendedAttributes: List<ExtendedAttribute>? = null
        var value: String? = null
        var data: Any? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra server fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> command = nullableStringAdapter.fromJson(reader)
                1 -> extendedAttributes = nullableListOfExtendedAttributeAdapter.fromJson(reader)
                2 -> value = nullableStringAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value; the last occurrence wins.
                3 -> data = nullableAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ChatUIData(
            command = command,
            extendedAttributes = extendedAttributes,
            value = value,
            data = data,
        )
    }

    /**
     * Null fields are still written by name; whether they appear as null depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, `value`: ChatUIData?) {
        if (`value` == null) {
            // A null object is rejected here; callers wanting null output must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("command")
        nullableStringAdapter.toJson(writer, `value`.command)
        writer.name("extendedAttributes")
        nullableListOfExtendedAttributeAdapter.toJson(writer, `value`.extendedAttributes)
        writer.name("value")
        nullableStringAdapter.toJson(writer, `value`.value)
        writer.name("data")
        nullableAnyAdapter.toJson(writer, `value`.data)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(")
            append("ChatUIData")
            append(')')
        }
    }
}
