package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for Question; every field is optional, so a missing key falls back to the data
 * class default.
 */
public class QuestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Question>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "answers", "images",
      "subtitle", "title", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableListOfNullableDiagnoseAnswerAdapter: JsonAdapter<List<DiagnoseAnswer?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DiagnoseAnswer::class.java), emptySet(), "answers")

  private val nullableListOfNullableDiagnoseLicenseImageAdapter: JsonAdapter<List<DiagnoseLicenseImage?>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java, DiagnoseLicenseImage::class.java), emptySet(), "images")

  @Volatile
  private var constructorRef: Constructor<Question>? = null

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Question").append(')') }

  public override fun fromJson(reader: JsonReader): Question? {
    var localId: String? = null
    var localAnswers: List<DiagnoseAnswer?>? = null
    var localImages: List<DiagnoseLicenseImage?>? = null
    var localSubtitle: String? = null
    var localTitle: String? = null
    var localType: String? = null
    // Bit i of mask0 clears when the i-th key in options is read; all six set bits mean nothing
    // was read yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Index matches the order of names in options, so reordering that list breaks this mapping.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          localId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          localAnswers = nullableListOfNullableDiagnoseAnswerAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          localImages = nullableListOfNullableDiagnoseLicenseImageAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          localSubtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          localTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          localType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
      }
    }
    reader.endObject()
    // -64 is -1 with the low six bits cleared: every key was present, so the plain constructor can
    // run without defaults.
    return if (mask0 == -64) {
      @Suppress("UNCHECKED_CAST")
      Question(
        id = localId,
        answers = localAnswers,
        images = localImages,
        subtitle = localSubtitle,
        title = localTitle,
        type = localType
      )
    } else {
      // Otherwise the synthetic defaults constructor takes mask0 and fills every field whose bit
      // is still set with its default; the lookup is cached after the first miss.
      val localConstructor: Constructor<Question> = this.constructorRef ?:
          Question::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          List::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null stands for the constructor marker parameter and must stay last.
      localConstructor.newInstance(
          localId,
          localAnswers,
          localImages,
          localSubtitle,
          localTitle,
          localType,
          mask0,
          null
      )
    }
  }

  /**
   * Null is refused here; callers wanting null output need nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: Question?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including nulls as JSON null, always in this fixed order.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("answers")
    nullableListOfNullableDiagnoseAnswerAdapter.toJson(writer, value_.answers)
    writer.name("images")
    nullableListOfNullableDiagnoseLicenseImageAdapter.toJson(writer, value_.images)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
