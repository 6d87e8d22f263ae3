package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductRecommendationsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductRecommendations>() {
    private val options: JsonReader.Options = JsonReader.Options.of("soils", "fertilizers",
            "tools", "pesticides")

    /**
     * One adapter serves all four fields because they share the same map type; "soils" is only the
     * name used in error messages.
     */
    private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Types.newParameterizedType(MutableList::class.java, String::class.java)), emptySet(),
            "soils")

    @Volatile
    private var constructorRef: Constructor<ProductRecommendations>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProductRecommendations)"

    override fun fromJson(reader: JsonReader): ProductRecommendations {
        var soils: Map<String, List<String>>? = null
        var fertilizers: Map<String, List<String>>? = null
        var tools: Map<String, List<String>>? = null
        var pesticides: Map<String, List<String>>? = null
        // Bits 0 to 3 stand for soils, fertilizers, tools and pesticides; a bit is cleared once
        // its key is read, even when the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    soils = nullableMapOfStringListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    fertilizers = nullableMapOfStringListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tools = nullableMapOfStringListOfStringAdapter.fromJson(reader)
                    // Clearing bit 2 takes the mask, for example, from 0xfffffffc to 0xfffffff8
                    // once soils, fertilizers and tools are all read.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    pesticides = nullableMapOfStringListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four keys were present, so no default is needed and the direct
        // constructor runs.
        return if (mask0 == 0xfffffff0.toInt()) {
            ProductRecommendations(
                    soils = soils,
                    fertilizers = fertilizers,
                    tools = tools,
                    pesticides = pesticides
            )
        } else {
            // Any missing key sends the mask to the defaults constructor, which applies the
            // declared default of null for each set bit. The Map parameter types must match the
            // class's declared order.
            val localConstructor: Constructor<ProductRecommendations> = this.constructorRef ?:
                    ProductRecommendations::class.java.getDeclaredConstructor(Map::class.java,
                            Map::class.java, Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    soils,
                    fertilizers,
                    tools,
                    pesticides,
                    mask0,
                    null
            )
        }
    }

    /**
     * Keys are written in declaration order, with null maps emitted as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ProductRecommendations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("soils")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value_.soils)
        writer.name("fertilizers")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value_.fertilizers)
        writer.name("tools")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value_.tools)
        writer.name("pesticides")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value_.pesticides)
        writer.endObject()
    }
}
