package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ChatFormButtonModel field by field; unknown JSON keys are skipped, never
 * rejected.
 */
public class ChatFormButtonModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatFormButtonModel>() {
    /**
     * Index order here drives the when branches in fromJson: 0 command, 1 id, 2 value, 3 deeplink.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("command", "id", "value", "deeplink")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "command")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "deeplink"
    )

    // Adapter name
    override fun toString(): String = "GeneratedJsonAdapter(ChatFormButtonModel)"

    override public fun fromJson(reader: JsonReader): ChatFormButtonModel {
        // All start null so the checks after endObject can tell a missing key from a present one.
        var command: String? = null
        var id: String? = null
        var value_: String? = null
        var deeplink: String? = null
        reader.beginObject()
        while(reader.hasNext()) {
            val index = reader.selectName(this.options)
            // selectName returns -1 for any name not in options.
            if(index != -1) {
                when(index) {
                    0 -> {
                        command = this.stringAdapter.fromJson(reader)
                        if(command == null) {
                            // An explicit JSON null for a required field fails at once, before the
                            // rest of the object is read.
                            throw Util.unexpectedNull("command", "command", reader)
                        }
                    }
                    1 -> {
                        id = this.stringAdapter.fromJson(reader)
                        if(id == null) {
                            throw Util.unexpectedNull("id", "id", reader)
                        }
                    }
                    2 -> {
                        value_ = this.stringAdapter.fromJson(reader)
                        if(value_ == null) {
                            // Errors report the Kotlin name value__ alongside the JSON name value.
                            throw Util.unexpectedNull("value__", "value", reader)
                        }
                    }
                    3 -> {
                        deeplink = this.nullableStringAdapter.fromJson(reader)
                    }
                }
            }
            else {
                // Both name and value must be consumed, or the reader would fall out of step with
                // the next key.
                reader.skipName()
                reader.skipValue()
            }
        }

        reader.endObject()
        // A key never seen stays null here and is reported as missing, distinct from the
        // explicit-null error above.
        if(command == null) {
            throw Util.missingProperty("command", "command", reader)
        }

        if(id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        if(value_ == null) {
            throw Util.missingProperty("value__", "value", reader)
        }

        return ChatFormButtonModel(command, id, value_, deeplink)
    }

    override public fun toJson(writer: JsonWriter, value_: ChatFormButtonModel?) {
        if(value_ != null) {
            writer.beginObject()
            writer.name("command")
            this.stringAdapter.toJson(writer, value_.command)
            writer.name("id")
            this.stringAdapter.toJson(writer, value_.id)
            writer.name("value")
            this.stringAdapter.toJson(writer, value_.value)
            writer.name("deeplink")
            // A null deeplink is still written, as the deeplink name with a null value, unless the
            // writer drops nulls.
            this.nullableStringAdapter.toJson(writer, value_.deeplink)
            writer.endObject()
            return
        }

        // Nullable top-level values need nullSafe(); this adapter itself never writes a bare null.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
