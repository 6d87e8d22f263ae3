package com.zenmetix.android.feature.account.ui.mlhome.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Four fields share one Int adapter; option indexes 0 to 3 map to bits 0 to 3 of the mask.
 */
class InteriorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InteriorResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("bedrooms", "bathroomsFull", "bathroomsPartial", "interiorSize")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "bedrooms")

    @Volatile
    private var constructorRef: Constructor<InteriorResponse>? = null

    override fun fromJson(reader: JsonReader): InteriorResponse {
        reader.beginObject()
        var bedrooms: Int? = null
        var bathroomsFull: Int? = null
        var bathroomsPartial: Int? = null
        var interiorSize: Int? = null
        // Starts at -1 so all four default bits are set until their keys appear.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    bedrooms = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    bathroomsFull = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    bathroomsPartial = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    interiorSize = this.nullableIntAdapter.fromJson(reader)
                    // Clears bit 3 for interiorSize.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Compares against 0xFFFFFFF0 because four low bits must be cleared here, not three as in
        // the three-field adapters.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return InteriorResponse(bedrooms, bathroomsFull, bathroomsPartial, interiorSize)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<InteriorResponse> = this.constructorRef ?: run {
                // Four Int parameters, then the int mask and the marker; changing the data class's
                // fields requires changing this list.
                InteriorResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            }
            // The mask lets absent fields take their declared defaults rather than the local
            // nulls.
            return localConstructor.newInstance(
                bedrooms,
                bathroomsFull,
                bathroomsPartial,
                interiorSize,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InteriorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in declaration order, each always present.
        writer.name("bedrooms")
        this.nullableIntAdapter.toJson(writer, value.bedrooms)
        writer.name("bathroomsFull")
        this.nullableIntAdapter.toJson(writer, value.bathroomsFull)
        writer.name("bathroomsPartial")
        this.nullableIntAdapter.toJson(writer, value.bathroomsPartial)
        writer.name("interiorSize")
        this.nullableIntAdapter.toJson(writer, value.interiorSize)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) { append("GeneratedJsonAdapter(InteriorResponse)") }
    }
}
