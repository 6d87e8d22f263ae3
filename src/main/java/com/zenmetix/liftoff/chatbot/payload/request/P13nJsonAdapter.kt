package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generirani moshi JSON adapter za {@link P13n}
 */
@Suppress("Unused", "DEPRECATION")
public class P13nJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<P13n>() {
    /**
     * Index order here is the contract for selectName: 0 zipCode, 1 storeId, 2 state, 3
     * audienceList; reordering breaks the when branches and mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("zipCode", "storeId", "state",
        "audienceList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "zipCode")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "audienceList")

    /**
     * Cached defaults constructor, looked up once on first use; volatile so other threads see it,
     * and a racing double lookup is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<P13n>? = null

    override fun toString(): String = "GeneratedJsonAdapter(P13n)"

    @Suppress("NoNameShadowing")
    override fun fromJson(reader: JsonReader): P13n {
        reader.beginObject()
        var zipCode: String? = null
        var storeId: String? = null
        var state: String? = null
        var audienceList: List<String>? = null
        // Starts with every bit set; each field read clears its bit, so a set bit means "not
        // present, use the default".
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their whole value rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    zipCode = stringAdapter.fromJson(reader)
                    // An explicit JSON null is an error even though the key may be absent; absence
                    // falls back to the default.
                    if (zipCode == null) {
                        throw Util.unexpectedNull("zipCode", "zipCode", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    storeId = stringAdapter.fromJson(reader)
                    if (storeId == null) {
                        throw Util.unexpectedNull("storeId", "storeId", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    state = stringAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    audienceList = listOfStringAdapter.fromJson(reader)
                    if (audienceList == null) {
                        throw Util.unexpectedNull("audienceList", "audienceList", reader)
                    }
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Only the low four bits cleared (0xfffffff0) means all four fields arrived, so the plain
        // constructor can be used.
        return if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            P13n(
                zipCode!!,
                storeId!!,
                state!!,
                audienceList!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<P13n> = this.constructorRef ?:
            P13n::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // e.g. mask 0xfffffffe means only zipCode was given.
            localConstructor.newInstance(zipCode, storeId, state, audienceList, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: P13n?) {
        // Nulls are refused here; callers needing null output must wrap the adapter with
        // nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("zipCode")
        stringAdapter.toJson(writer, value_.zipCode)
        writer.name("storeId")
        stringAdapter.toJson(writer, value_.storeId)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("audienceList")
        listOfStringAdapter.toJson(writer, value_.audienceList)
        writer.endObject()
    }
}
