package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatFormModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatFormModel>() {
    /**
     * The index of each name here is the branch number used in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tabTitle",
            "formInputs", "formButtons",
            "clickables")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "tabTitle")

    private val listOfChatFormInputModelAdapter:
            JsonAdapter<List<ChatFormInputModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ChatFormInputModel::class.java), emptySet(), "formInputs")

    private val listOfChatFormButtonModelAdapter:
            JsonAdapter<List<ChatFormButtonModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ChatFormButtonModel::class.java), emptySet(), "formButtons")

    private val nullableListOfClickablesAdapter:
            JsonAdapter<List<Clickables>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    Clickables::class.java), emptySet(), "clickables")

    /**
     * Cached reflective constructor used only when clickables is absent from the JSON; a racing
     * duplicate lookup is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<ChatFormModel>? = null

    override fun fromJson(reader: JsonReader): ChatFormModel {
        var tabTitle: String? = null
        var formInputs: List<ChatFormInputModel>? = null
        var formButtons: List<ChatFormButtonModel>? = null
        var clickables: List<Clickables>? = null

        // Bit 3 (value 8) stands for clickables; a set bit tells the synthetic constructor to use
        // the Kotlin default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> tabTitle = this.nullableStringAdapter.fromJson(reader)
                1 -> {
                    formInputs = this.listOfChatFormInputModelAdapter.fromJson(reader)
                    // formInputs is non-null in the model, so an explicit JSON null fails here
                    // rather than at construction.
                    if (formInputs == null) {
                        throw Util.unexpectedNull("formInputs", "formInputs", reader)
                    }
                }
                2 -> {
                    formButtons = this.listOfChatFormButtonModelAdapter.fromJson(reader)
                    if (formButtons == null) {
                        throw Util.unexpectedNull("formButtons", "formButtons", reader)
                    }
                }
                3 -> {
                    clickables = this.nullableListOfClickablesAdapter.fromJson(reader)
                    // Clearing bit 3 marks clickables as supplied, even if it was an explicit JSON
                    // null.
                    mask0 = mask0 and -9
                }
            }
        }
        reader.endObject()

        // -9 means every defaulted property was present, so the primary constructor can be called
        // directly.
        return if (mask0 == -9) {
            @Suppress("UNCHECKED_CAST")
            ChatFormModel(
                    tabTitle = tabTitle,
                    formInputs = formInputs ?: throw Util.missingProperty("formInputs", "formInputs",
                            reader),
                    formButtons = formButtons ?: throw Util.missingProperty("formButtons", "formButtons",
                            reader),
                    clickables = clickables
            )
        } else {
            // With clickables missing, the constructor taking the mask and marker applies the
            // default listOf(); e.g. mask0 stays -1.
            val localConstructor: Constructor<ChatFormModel>? = this.constructorRef
            val constructor = localConstructor
                    ?: ChatFormModel::class.java.getDeclaredConstructor(String::class.java,
                            List::class.java, List::class.java,
                            MutableList::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A key that never appeared leaves formInputs or formButtons null, which throws
            // missingProperty here.
            constructor.newInstance(
                    tabTitle,
                    formInputs ?: throw Util.missingProperty("formInputs", "formInputs", reader),
                    formButtons ?: throw Util.missingProperty("formButtons", "formButtons", reader),
                    clickables,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every property, including nulls the writer's serializeNulls setting may drop.
     */
    override fun toJson(writer: JsonWriter, value_: ChatFormModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("tabTitle")
        this.nullableStringAdapter.toJson(writer, value_.tabTitle)
        writer.name("formInputs")
        this.listOfChatFormInputModelAdapter.toJson(writer, value_.formInputs)
        writer.name("formButtons")
        this.listOfChatFormButtonModelAdapter.toJson(writer, value_.formButtons)
        writer.name("clickables")
        this.nullableListOfClickablesAdapter.toJson(writer, value_.clickables)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatFormModel)"
}
