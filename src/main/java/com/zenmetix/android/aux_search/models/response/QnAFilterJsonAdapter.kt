package com.zenmetix.android.aux_search.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QnAFilterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QnAFilter>() {
  /**
   * The option order fixes the indices matched below: 0 is name, 1 is count, 2 is nid.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "count", "nid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * The boxed Integer type is used so a JSON null maps to a null count instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  override fun fromJson(reader: JsonReader): QnAFilter {
    var name: String? = null
    var count: Int? = null
    var nid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that repeats overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)

        1 -> count = nullableIntAdapter.fromJson(reader)

        2 -> nid = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Fields absent from the object stay null rather than raising an error.
    reader.endObject()
    return QnAFilter(
        name = name,
        count = count,
        nid = nid
    )
  }

  override fun toJson(writer: JsonWriter, value_: QnAFilter?) {
    if (value_ == null) {
      // Null values are rejected here; callers wanting null output must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every field is written, so null properties appear as explicit JSON nulls rather than being
    // omitted.
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("nid")
    nullableStringAdapter.toJson(writer, value_.nid)
    writer.endObject()
  }

  /**
   * The capacity of 31 matches the length of the built text for QnAFilter.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("QnAFilter").append(')')
  }
}
