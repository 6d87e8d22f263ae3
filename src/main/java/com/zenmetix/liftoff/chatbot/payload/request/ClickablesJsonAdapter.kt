package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ClickablesJsonAdapter(moshi: Moshi) : JsonAdapter<Clickables>() {
    /**
     * Positions must match the selectName cases: 0 command, 1 extendedAttributes, 2 value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("command", "extendedAttributes", "value")

    /**
     * One non-null string adapter serves both command and value.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "command")

    private val listOfExtendedAttributeAdapter: JsonAdapter<List<ExtendedAttribute>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ExtendedAttribute::class.java),
            emptySet(),
            "extendedAttributes"
        )
    /**
     * Locals start null so the checks after endObject can tell a missing key from a present one.
     */
    override fun fromJson(reader: JsonReader): Clickables {
        reader.beginObject()
        var command: String? = null
        var extendedAttributes: List<ExtendedAttribute>? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key present with an explicit null fails immediately, before the rest of
                    // the object is read.
                    command = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "command", "command", reader
                    )
                }

                1 -> {
                    extendedAttributes = listOfExtendedAttributeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "extendedAttributes", "extendedAttributes", reader
                    )
                }

                2 -> {
                    value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__", "value", reader
                    )
                }
            }
        }
        // Missing-field checks run only after the whole object is consumed, so an absent key is
        // reported with the reader's path at the object's end.
        reader.endObject()
        (command == null) && throw Util.missingProperty("command", "command", reader)

        (extendedAttributes == null) && throw Util.missingProperty(
            "extendedAttributes", "extendedAttributes",
            reader
        )

        (value == null) && throw Util.missingProperty("value__", "value", reader)

        // Every local was checked above, so none is null when passed here.
        return Clickables(
            command = command,
            extendedAttributes = extendedAttributes,
            value = value,
        )
    }

    /**
     * Writes fields in declaration order with no null checks, since the type forbids nulls.
     */
    override fun toJson(writer: JsonWriter, value_: Clickables?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("command")
        stringAdapter.toJson(writer, value_.command)
        writer.name("extendedAttributes")
        listOfExtendedAttributeAdapter.toJson(writer, value_.extendedAttributes)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(")
            append("Clickables")
            append(')')
        }
    }
}
