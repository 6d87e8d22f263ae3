package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.zenmetix.android.feature.search.plantlens.remote.model.response.PlantListData.PlantData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlantListData_PlantDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlantData?>() {
    /**
     * Index 0 is "plants" and maps to mask bit 1, and index 1 is "message" and maps to bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plants", "message")

    /**
     * The list adapter is keyed by the parameterized type List<Plant>, so each element is read by
     * the Plant adapter from the Moshi instance.
     */
    private val nullableListOfPlantAdapter: JsonAdapter<List<Plant>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Plant::class.java), emptySet(), "plants")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<PlantData>? = null

    override fun fromJson(reader: JsonReader): PlantData? {
        // All bits start set, and each key read clears its bit. -4 means both keys appeared.
        var localMask = -1
        var plants: List<Plant>? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    plants = this.nullableListOfPlantAdapter.fromJson(reader)
                    localMask = localMask and 1.inv()
                }

                1 -> {
                    message = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
            }
        }
        reader.endObject()
        if (localMask == -4) {
            return PlantData(plants, message)
        } else {
            // Some properties were absent: use the synthetic constructor that applies their defaults
            val localConstructor: Constructor<PlantData> = constructorRef ?: run {
                // MutableList here stands for the erased java.util.List parameter of the data
                // class constructor.
                val localConstructor: Constructor<PlantData> = PlantData::class.java
                    .getDeclaredConstructor(MutableList::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
                localConstructor
            }
            // The mask's set bits tell the constructor which arguments to replace with their
            // declared defaults.
            return localConstructor.newInstance(plants, message, localMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlantData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plants")
        this.nullableListOfPlantAdapter.toJson(writer, value_.plants)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlantListData.PlantData)"
    }
}
