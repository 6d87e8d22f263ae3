package com.zenmetix.android.feature.select.data.model.response.paintconfigurator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Each field maps to the JSON key of the same name, matched by its position in options.
 */
class ColorGridJsonAdapter(moshi: Moshi) : JsonAdapter<ColorGrid>() {
    /**
     * The order of these names fixes the indexes returned by selectName in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("selectedColor",
        "colorgrid", "scenes")

    /**
     * Nullable adapters let an explicit JSON null pass through as null instead of throwing.
     */
    private val nullableColorAdapter: JsonAdapter<Color?>
            = moshi.adapter<Color?>(Color::class.java, emptySet(), "selectedColor")
    private val nullableListOfColorAdapter: JsonAdapter<List<Color>?>
            = moshi.adapter<List<Color>?>(Types.newParameterizedType(List::
                class.java, Color::class.java), emptySet(), "colorgrid")
    private val nullableListOfSceneAdapter: JsonAdapter<List<Scene>?>
            = moshi.adapter<List<Scene>?>(Types.newParameterizedType(List::
                class.java, Scene::class.java), emptySet(), "scenes")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ColorGrid").append(')')
    }

    override fun fromJson(reader: JsonReader): ColorGrid {
        var selectedColor: Color? = null
        var colorgrid: List<Color>? = null
        var scenes: List<Scene>? = null

        // Fields absent from the input stay null, because nothing here requires them.
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> selectedColor = nullableColorAdapter.fromJson(reader)
                1 -> colorgrid = nullableListOfColorAdapter.fromJson(reader)
                2 -> scenes = nullableListOfSceneAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped with their values, so extra server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ColorGrid(
                    selectedColor = selectedColor,
                    colorgrid = colorgrid,
                    scenes = scenes
                )
    }

    /**
     * Null fields are still written by name; whether they appear as null depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ColorGrid?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selectedColor")
        nullableColorAdapter.toJson(writer, value_.selectedColor)
        writer.name("colorgrid")
        nullableListOfColorAdapter.toJson(writer, value_.colorgrid)
        writer.name("scenes")
        nullableListOfSceneAdapter.toJson(writer, value_.scenes)
        writer.endObject()
    }
}
