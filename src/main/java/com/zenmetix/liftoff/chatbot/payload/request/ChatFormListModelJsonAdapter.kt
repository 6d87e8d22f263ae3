package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Adapter for ChatFormListModel; element parsing is delegated to the ChatFormModel adapter looked
 * up from Moshi.
 */
public class ChatFormListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatFormListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("formDirectives")

    /**
     * Lookup uses MutableList as the raw type, which Moshi serves with its collection adapter.
     */
    private val listOfChatFormModelAdapter: JsonAdapter<List<ChatFormModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, ChatFormModel::class.java),
            emptySet(), "formDirectives")

    // Adapter name
    override fun toString(): String = "GeneratedJsonAdapter(ChatFormListModel)"

    override public fun fromJson(reader: JsonReader): ChatFormListModel {
        var formDirectives: List<ChatFormModel>? = null
        reader.beginObject()
        while(reader.hasNext()) {
            val index = reader.selectName(this.options)
            if(index != -1) {
                if(index == 0) {
                    // An empty array is accepted and yields an empty list; only a JSON null is
                    // rejected.
                    formDirectives = this.listOfChatFormModelAdapter.fromJson(reader)
                    if(formDirectives == null) {
                        throw Util.unexpectedNull("formDirectives", "formDirectives", reader)
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }

        reader.endObject()
        // Returning only when the list was seen makes an absent key fail as a missing property.
        if(formDirectives != null) {
            return ChatFormListModel(formDirectives)
        }

        throw Util.missingProperty("formDirectives", "formDirectives", reader)
    }

    override public fun toJson(writer: JsonWriter, value_: ChatFormListModel?) {
        if(value_ != null) {
            writer.beginObject()
            writer.name("formDirectives")
            this.listOfChatFormModelAdapter.toJson(writer, value_.formDirectives)
            writer.endObject()
            return
        }

        // Null models must be handled through nullSafe() by the caller.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
}
