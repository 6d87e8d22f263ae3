package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for ChatFormInputModel; JSON keys match the property names, including pre_filled_value.
 */
public class ChatFormInputModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatFormInputModel>() {
    /**
     * Positions 0 to 5 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "label", "pre_filled_value", "required", "type", "validation")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Uses the primitive boolean type, so a JSON null for required is read as null and rejected
     * below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "required")

    // Adapter name
    override fun toString(): String = "GeneratedJsonAdapter(ChatFormInputModel)"

    override public fun fromJson(reader: JsonReader): ChatFormInputModel {
        // Boxed Boolean so that an unseen required key can be detected after the loop.
        var required: Boolean? = null
        var id: String? = null
        var label: String? = null
        var preFilledValue: String? = null
        var type: String? = null
        var validation: String? = null
        reader.beginObject()
        while(reader.hasNext()) {
            val index = reader.selectName(options)
            if(index != -1) {
                when(index) {
                    0 -> {
                        id = stringAdapter.fromJson(reader)
                        if(id == null) {
                            throw Util.unexpectedNull("id", "id", reader)
                        }
                    }
                    1 -> {
                        label = stringAdapter.fromJson(reader)
                        if(label == null) {
                            throw Util.unexpectedNull("label", "label", reader)
                        }
                    }
                    2 -> {
                        preFilledValue = stringAdapter.fromJson(reader)
                        if(preFilledValue == null) {
                            throw Util.unexpectedNull("pre_filled_value", "pre_filled_value", reader)
                        }
                    }
                    3 -> {
                        required = booleanAdapter.fromJson(reader)
                        if(required == null) {
                            throw Util.unexpectedNull("required", "required", reader)
                        }
                    }
                    4 -> {
                        type = stringAdapter.fromJson(reader)
                        if(type == null) {
                            throw Util.unexpectedNull("type", "type", reader)
                        }
                    }
                    5 -> {
                        validation = stringAdapter.fromJson(reader)
                        if(validation == null) {
                            throw Util.unexpectedNull("validation", "validation", reader)
                        }
                    }
                }
            } else {
                // Unknown keys are consumed name and value together so parsing continues.
                reader.skipName()
                reader.skipValue()
            }
        }

        // Missing keys are checked in declaration order, so the first absent field is the one
        // reported.
        reader.endObject()
        if(id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if(label == null) {
            throw Util.missingProperty("label", "label", reader)
        }
        if(preFilledValue == null) {
            throw Util.missingProperty("pre_filled_value", "pre_filled_value", reader)
        }
        if(required == null) {
            throw Util.missingProperty("required", "required", reader)
        }
        if(type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if(validation == null) {
            throw Util.missingProperty("validation", "validation", reader)
        }

        return ChatFormInputModel(id, label, preFilledValue, required, type, validation)
    }

    override public fun toJson(writer: JsonWriter, value_: ChatFormInputModel?) {
        if(value_ != null) {
            writer.beginObject()
            writer.name("id")
            this.stringAdapter.toJson(writer, value_.id)
            writer.name("label")
            this.stringAdapter.toJson(writer, value_.label)
            writer.name("pre_filled_value")
            this.stringAdapter.toJson(writer, value_.pre_filled_value)
            writer.name("required")
            this.booleanAdapter.toJson(writer, value_.required)
            writer.name("type")
            this.stringAdapter.toJson(writer, value_.type)
            writer.name("validation")
            this.stringAdapter.toJson(writer, value_.validation)
            writer.endObject()
            return
        }

        // Callers with a possibly null model must wrap this adapter in nullSafe().
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
