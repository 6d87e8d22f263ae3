package com.zenmetix.android.feature.account.ui.mlhome.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for MySpacesResponse; all three fields are nullable, so explicit JSON nulls are
 * accepted and absent keys fall back to the class defaults.
 */
internal class MySpacesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MySpacesResponse>() {
  /**
   * Option indexes 0, 1, 2 must match the when branches in fromJson; reordering these names
   * changes which field each branch fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("projectId", "levelId", "spaces")

  /**
   * Volatile so a constructor looked up on one thread is visible to others; a racing second lookup
   * just repeats the same reflection.
   */
  @Volatile
  private var constructorRef: Constructor<MySpacesResponse>? = null

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "projectId")

  private val nullableListOfSpaceResponseAdapter: JsonAdapter<List<SpaceResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SpaceResponse::class.java),
      emptySet(), "spaces")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MySpacesResponse").append(')') }

  override fun fromJson(reader: JsonReader): MySpacesResponse {
    val result: MySpacesResponse
    reader.beginObject()
    var projectId: String? = null
    var levelId: String? = null
    var spaces: List<SpaceResponse>? = null
    // Each bit starts at 1 and is cleared when its key is read; e.g. only "spaces" present leaves
    // 0xfffffffb.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          projectId = nullableStringAdapter.fromJson(reader)
          // A present key clears its bit even when its value is null, so the null is kept rather
          // than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          levelId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          spaces = nullableListOfSpaceResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Low three bits all cleared means every key appeared, so the primary constructor needs no
    // defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters present.
      result = MySpacesResponse(
        projectId = projectId,
        levelId = levelId,
        spaces = spaces
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef
      // The synthetic defaults constructor takes the three fields, the bitmask and a marker; set
      // bits tell it which parameters to default.
      val constructor: Constructor<MySpacesResponse> = localConstructor ?: MySpacesResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      result = constructor.newInstance(projectId, levelId, spaces, mask0, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: MySpacesResponse?) {
    // This adapter never writes a top-level null; nullSafe() is needed for that.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("projectId")
    nullableStringAdapter.toJson(writer, value.projectId)
    writer.name("levelId")
    nullableStringAdapter.toJson(writer, value.levelId)
    writer.name("spaces")
    nullableListOfSpaceResponseAdapter.toJson(writer, value.spaces)
    writer.endObject()
  }
}
