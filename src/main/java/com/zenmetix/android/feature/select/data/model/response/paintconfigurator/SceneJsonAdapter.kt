package com.zenmetix.android.feature.select.data.model.response.paintconfigurator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes a Scene; every field accepts absence or explicit null, and both leave the
 * property null.
 */
class SceneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Scene>() {
  /**
   * Indexes 0 to 4 in the when below follow this order; the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sceneId", "visualizerId",
      "baseImageUrl", "sceneType", "overlayImageUrl")

  /**
   * One nullable String adapter serves all five fields; the "sceneId" name only labels it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sceneId")

  override fun fromJson(reader: JsonReader): Scene {
    var sceneId: String? = null
    var visualizerId: String? = null
    var baseImageUrl: String? = null
    var sceneType: String? = null
    var overlayImageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sceneId = nullableStringAdapter.fromJson(reader)
        1 -> visualizerId = nullableStringAdapter.fromJson(reader)
        2 -> baseImageUrl = nullableStringAdapter.fromJson(reader)
        3 -> sceneType = nullableStringAdapter.fromJson(reader)
        4 -> overlayImageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Scene(
        sceneId = sceneId,
        visualizerId = visualizerId,
        baseImageUrl = baseImageUrl,
        sceneType = sceneType,
        overlayImageUrl = overlayImageUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: Scene?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // toJson always writes all five keys, emitting nulls, so absent fields come back as explicit
    // nulls.
    writer.beginObject()
    writer.name("sceneId")
    nullableStringAdapter.toJson(writer, value.sceneId)
    writer.name("visualizerId")
    nullableStringAdapter.toJson(writer, value.visualizerId)
    writer.name("baseImageUrl")
    nullableStringAdapter.toJson(writer, value.baseImageUrl)
    writer.name("sceneType")
    nullableStringAdapter.toJson(writer, value.sceneType)
    writer.name("overlayImageUrl")
    nullableStringAdapter.toJson(writer, value.overlayImageUrl)
    writer.endObject()
  }

  /**
   * The capacity 27 is the length of "GeneratedJsonAdapter(Scene)".
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Scene").append(')')
    }
}
