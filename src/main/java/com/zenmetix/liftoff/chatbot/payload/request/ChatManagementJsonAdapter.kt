package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * No mask or reflective constructor is needed because no property has a default.
 */
class ChatManagementJsonAdapter(moshi: Moshi) : JsonAdapter<ChatManagement>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "shouldEndChat",
        "shouldStartSurvey",
        "skipPiiMasking"
    )

    /**
     * One Boolean? adapter serves all three fields, reusing a single lookup from the Moshi
     * instance.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shouldEndChat")

    override fun fromJson(reader: JsonReader): ChatManagement {
        var shouldEndChat: Boolean? = null
        var shouldStartSurvey: Boolean? = null
        var skipPiiMasking: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers match the name order in options; -1 means an unrecognised key.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> shouldEndChat = this.nullableBooleanAdapter.fromJson(reader)
                1 -> shouldStartSurvey = this.nullableBooleanAdapter.fromJson(reader)
                // Duplicate keys are allowed and the last occurrence wins, as with every field
                // here.
                2 -> skipPiiMasking = this.nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ChatManagement(
            shouldEndChat = shouldEndChat,
            shouldStartSurvey = shouldStartSurvey,
            skipPiiMasking = skipPiiMasking
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatManagement?) {
        // Null values must go through nullSafe(); this adapter always writes an object.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " + "values."
            )
        }
        writer.beginObject()
        writer.name("shouldEndChat")
        this.nullableBooleanAdapter.toJson(writer, value_.shouldEndChat)
        writer.name("shouldStartSurvey")
        this.nullableBooleanAdapter.toJson(writer, value_.shouldStartSurvey)
        writer.name("skipPiiMasking")
        this.nullableBooleanAdapter.toJson(writer, value_.skipPiiMasking)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatManagement)"
}
