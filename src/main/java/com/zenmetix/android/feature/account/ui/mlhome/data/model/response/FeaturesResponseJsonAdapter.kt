package com.zenmetix.android.feature.account.ui.mlhome.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * One Boolean adapter serves all three fields since they share a type.
 */
class FeaturesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeaturesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hasDeck", "hasPatio", "hasPool")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasDeck")

    @Volatile
    private var constructorRef: Constructor<FeaturesResponse>? = null

    override fun fromJson(reader: JsonReader): FeaturesResponse {
        reader.beginObject()
        var hasDeck: Boolean? = null
        var hasPatio: Boolean? = null
        var hasPool: Boolean? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    hasDeck = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    hasPatio = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    hasPool = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only when hasDeck, hasPatio and hasPool were all present; otherwise defaults are
        // applied reflectively.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FeaturesResponse(hasDeck, hasPatio, hasPool)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FeaturesResponse> = this.constructorRef ?: run {
                // Three Boolean parameters, then the int mask and the marker, in declaration
                // order.
                FeaturesResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            }
            return localConstructor.newInstance(hasDeck, hasPatio, hasPool, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FeaturesResponse?) {
        // Writing a null FeaturesResponse is rejected; use nullSafe() for nullable output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hasDeck")
        this.nullableBooleanAdapter.toJson(writer, value.hasDeck)
        writer.name("hasPatio")
        this.nullableBooleanAdapter.toJson(writer, value.hasPatio)
        writer.name("hasPool")
        this.nullableBooleanAdapter.toJson(writer, value.hasPool)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) { append("GeneratedJsonAdapter(FeaturesResponse)") }
    }
}
