package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for Name; every field is a nullable String, so one adapter handles all five.
 */
class NameJsonAdapter(moshi: Moshi) : JsonAdapter<Name>() {
    /**
     * Names map to indices 0 to 4, which clear bits 0x1 through 0x10 in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("family", "localized",
            "scientific", "scientificOther", "variety")

    /**
     * The "family" argument is the property name Moshi reports in errors from this shared adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "family")

    /**
     * Reflection lookup happens only on the first partial object and is then reused.
     */
    @Volatile
    private var constructorRef: Constructor<Name>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Name)"

    override fun fromJson(reader: JsonReader): Name {
        var family: String? = null
        var localized: String? = null
        var scientific: String? = null
        var scientificOther: String? = null
        var variety: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    family = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    localized = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    scientific = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    scientificOther = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    variety = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared; any missing key leaves its bit set and takes
        // the reflective path.
        if (mask0 == -32) {
            return Name(family, localized, scientific, scientificOther, variety)
        }
        // Some properties were absent: the synthetic constructor applies their defaults.
        val localConstructor: Constructor<Name> = this.constructorRef
                ?: Name::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // For example, mask0 -31 means only "family" was absent, so bit 0x1 stays set and family
        // gets its default.
        return localConstructor.newInstance(family, localized, scientific, scientificOther, variety,
                mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Name?) {
        // Writing a null Name needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("family")
        nullableStringAdapter.toJson(writer, value_.family)
        writer.name("localized")
        nullableStringAdapter.toJson(writer, value_.localized)
        writer.name("scientific")
        nullableStringAdapter.toJson(writer, value_.scientific)
        writer.name("scientificOther")
        nullableStringAdapter.toJson(writer, value_.scientificOther)
        writer.name("variety")
        nullableStringAdapter.toJson(writer, value_.variety)
        writer.endObject()
    }
}
