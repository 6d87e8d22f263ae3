package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TreatmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Treatment>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "description",
            "instructions",
            "productRecommendations"
        )

    /**
     * One String adapter serves both title and description since they share a type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val nullableDiagnosisInstructionAdapter: JsonAdapter<DiagnosisInstruction?> =
        moshi.adapter(
            DiagnosisInstruction::class.java,
            emptySet(),
            "instructions"
        )

    private val nullableProductRecommendationsAdapter: JsonAdapter<ProductRecommendations?> =
        moshi.adapter(
            ProductRecommendations::class.java,
            emptySet(),
            "productRecommendations"
        )

    /**
     * Volatile so a constructor found on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Treatment>? = null

    override fun fromJson(reader: JsonReader): Treatment {
        var title: String? = null
        var description: String? = null
        var instructions: DiagnosisInstruction? = null
        var productRecommendations: ProductRecommendations? = null

        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of names in options; reordering that list needs the
            // branches and mask bits reordered too.
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // overrides the default rather than falling back to it.
                    mask = mask and 1.inv()
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    instructions = nullableDiagnosisInstructionAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    productRecommendations =
                        nullableProductRecommendationsAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown keys are skipped with their values so new server fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field read clears its bit from -1, so all four present gives -1 with bits 0-3
        // cleared, which is -16; any other value means some defaults must apply.
        if (mask == -16) {
            return Treatment(
                title = title,
                description = description,
                instructions = instructions,
                productRecommendations = productRecommendations,
            )
        } else {
            // The synthetic defaults constructor takes the fields, an int mask whose set bits mark
            // parameters to default, and a marker; the lookup is cached because reflection is
            // costly.
            val localConstructor: Constructor<Treatment> =
                this.constructorRef ?: Treatment::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    DiagnosisInstruction::class.java,
                    ProductRecommendations::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                title,
                description,
                instructions,
                productRecommendations,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Treatment?) {
        if (value == null) {
            // Null at the top level is rejected here; wrapping with nullSafe() writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every field is written, with null values passed to the field adapters rather than
            // omitted.
            writer.beginObject()
            writer.name("title")
            this.nullableStringAdapter.toJson(writer, value.title)
            writer.name("description")
            this.nullableStringAdapter.toJson(writer, value.description)
            writer.name("instructions")
            this.nullableDiagnosisInstructionAdapter.toJson(writer, value.instructions)
            writer.name("productRecommendations")
            this.nullableProductRecommendationsAdapter.toJson(
                writer,
                value.productRecommendations
            )
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Treatment" + ')'
    }
}
