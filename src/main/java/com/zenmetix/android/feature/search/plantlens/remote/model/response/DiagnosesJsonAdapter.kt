package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiagnosesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Diagnoses>() {
  /**
   * Index order here must match the when branches in fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "probability", "title",
      "uploadedImages", "diagnosisImages", "tags", "symptoms", "treatment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "probability")

  private val nullableListOfDiagnoseLicenseImageAdapter: JsonAdapter<List<DiagnoseLicenseImage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DiagnoseLicenseImage::class.java),
      emptySet(), "uploadedImages")

  private val nullableTagsAdapter: JsonAdapter<Tags?> = moshi.adapter(Tags::class.java, emptySet(),
      "tags")

  private val nullableSymptomsAdapter: JsonAdapter<Symptoms?> = moshi.adapter(Symptoms::class.java,
      emptySet(), "symptoms")

  private val nullableTreatmentAdapter: JsonAdapter<Treatment?> =
      moshi.adapter(Treatment::class.java, emptySet(), "treatment")

  /**
   * Looked up once by reflection and cached; a race only repeats the lookup and stores an equal
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Diagnoses>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Diagnoses)"

  override fun fromJson(reader: JsonReader): Diagnoses {
    var id: String? = null
    var probability: Double? = null
    var title: String? = null
    var uploadedImages: List<DiagnoseLicenseImage>? = null
    var diagnosisImages: List<DiagnoseLicenseImage>? = null
    var tags: Tags? = null
    var symptoms: Symptoms? = null
    var treatment: Treatment? = null
    // All bits start set; bit i is cleared when key i is read, so set bits mark properties left to
    // their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped so new server fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, so the property becomes null by value
          // rather than by default.
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          probability = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          uploadedImages = nullableListOfDiagnoseLicenseImageAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          diagnosisImages = nullableListOfDiagnoseLicenseImageAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          tags = nullableTagsAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          symptoms = nullableSymptomsAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          treatment = nullableTreatmentAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
      }
    }
    reader.endObject()
    // Every field was read; otherwise the still-set bits tell the default constructor which to fill in.
    if (mask0 == 0xFFFFFF00.toInt()) {
      return Diagnoses(
          id,
          probability,
          title,
          uploadedImages,
          diagnosisImages,
          tags,
          symptoms,
          treatment
      )
    }
    // The synthetic constructor takes the eight values, the mask and a marker; its parameter types
    // must follow the property order exactly.
    val localConstructor: Constructor<Diagnoses> = this.constructorRef ?:
        Diagnoses::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType,
        String::class.java, List::class.java, List::class.java, Tags::class.java,
        Symptoms::class.java, Treatment::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter; set mask bits make the constructor use the
    // declared defaults.
    return localConstructor.newInstance(
        id,
        probability,
        title,
        uploadedImages,
        diagnosisImages,
        tags,
        symptoms,
        treatment,
        mask0,
        null
    )
  }

  /**
   * Every key is written even when its value is null; the writer's serializeNulls setting decides
   * whether nulls appear.
   */
  override fun toJson(writer: JsonWriter, value_: Diagnoses?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("probability")
    nullableDoubleAdapter.toJson(writer, value_.probability)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("uploadedImages")
    nullableListOfDiagnoseLicenseImageAdapter.toJson(writer, value_.uploadedImages)
    writer.name("diagnosisImages")
    nullableListOfDiagnoseLicenseImageAdapter.toJson(writer, value_.diagnosisImages)
    writer.name("tags")
    nullableTagsAdapter.toJson(writer, value_.tags)
    writer.name("symptoms")
    nullableSymptomsAdapter.toJson(writer, value_.symptoms)
    writer.name("treatment")
    nullableTreatmentAdapter.toJson(writer, value_.treatment)
    writer.endObject()
  }
}
