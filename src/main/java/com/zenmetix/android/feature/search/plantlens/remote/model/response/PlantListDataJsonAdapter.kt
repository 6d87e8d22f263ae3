package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.zenmetix.android.feature.search.plantlens.remote.model.response.PlantListData.PlantData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlantListDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlantListData?>() {
    /**
     * Mask bits follow this order: data=1, hasError=2, status=4, type=8, errorMessage=16,
     * errorStatus=32 and errorType=64.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "hasError", "status", "type", "errorMessage", "errorStatus", "errorType")

    private val nullablePlantDataAdapter: JsonAdapter<PlantData?> = moshi.adapter(PlantData::class.java,
        emptySet(), "plantData")

    /**
     * Boxed types are used so that JSON null and absent keys map to a Kotlin null rather than to
     * false or 0.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "hasError")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "status")

    /**
     * A single string adapter serves type, errorMessage and errorType, and the int adapter serves
     * both status and errorStatus.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<PlantListData>? = null

    override fun fromJson(reader: JsonReader): PlantListData? {
        // All seven low bits start set. Each key present clears its bit, so any bit still set
        // marks a property whose default must be applied.
        var localMask = -1
        var plantData: PlantData? = null
        var hasError: Boolean? = null
        var status: Int? = null
        var type: String? = null
        var errorMessage: String? = null
        var errorStatus: Int? = null
        var errorType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    plantData = this.nullablePlantDataAdapter.fromJson(reader)
                    localMask = localMask and 1.inv()
                }

                1 -> {
                    hasError = this.nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }

                2 -> {
                    status = this.nullableIntAdapter.fromJson(reader)
                    localMask = localMask and 4.inv()
                }

                3 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 8.inv()
                }

                4 -> {
                    errorMessage = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 16.inv()
                }

                5 -> {
                    errorStatus = this.nullableIntAdapter.fromJson(reader)
                    localMask = localMask and 32.inv()
                }

                6 -> {
                    errorType = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 64.inv()
                }
            }
        }
        reader.endObject()
        // -1 with the seven low bits cleared equals -128, so this is true only when every key
        // appeared, even if its value was null.
        if (localMask == -128) {
            return PlantListData(plantData, hasError, status, type, errorMessage, errorStatus, errorType)
        } else {
            // Some properties were absent: use the synthetic constructor that applies their defaults
            val localConstructor: Constructor<PlantListData> = constructorRef ?: run {
                // The parameter types must match the data class fields exactly, followed by the
                // int mask and the marker. Adding or reordering a field needs a matching change
                // here and in the mask bits.
                val localConstructor: Constructor<PlantListData> = PlantListData::class
                    .java.getDeclaredConstructor(PlantData::class.java, Boolean::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
                localConstructor
            }
            // The arguments keep the constructor's parameter order, and the trailing null fills
            // the marker parameter.
            return localConstructor.newInstance(plantData, hasError, status, type, errorMessage,
                errorStatus, errorType, localMask, null)
        }
    }

    /**
     * Every property is written, and null values are written as JSON null unless the writer drops
     * them.
     */
    override fun toJson(writer: JsonWriter, value_: PlantListData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.nullablePlantDataAdapter.toJson(writer, value_.plantData)
        writer.name("hasError")
        this.nullableBooleanAdapter.toJson(writer, value_.hasError)
        writer.name("status")
        this.nullableIntAdapter.toJson(writer, value_.status)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.name("errorMessage")
        this.nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("errorStatus")
        this.nullableIntAdapter.toJson(writer, value_.errorStatus)
        writer.name("errorType")
        this.nullableStringAdapter.toJson(writer, value_.errorType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlantListData)"
    }
}
