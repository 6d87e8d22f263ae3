package com.zenmetix.android.aux_loyalty.models.mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Reads and writes LimitedOffer with Moshi, rejecting null or missing required strings.
 */
class LimitedOfferJsonAdapter(moshi: Moshi) : JsonAdapter<LimitedOffer>() {

    /**
     * Option indexes follow this order and are the branch numbers in fromJson, so reordering
     * breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "badgeTitle",
        "offerMessage",
        "termsTitle",
        "termsDescription",
        "startDate",
        "endDate",
        "backgroundImage",
        "bottomSheetFrequencyDays",
        "bottomSheetTitle"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "badgeTitle"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(),
        "startDate"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        setOf(),
        "bottomSheetFrequencyDays"
    )

    @Volatile
    private var constructorRef: Constructor<LimitedOffer>? = null

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(LimitedOffer)") }

    override fun fromJson(reader: JsonReader): LimitedOffer {
        reader.beginObject()

        var badgeTitle: String? = null
        var offerMessage: String? = null
        var termsTitle: String? = null
        var termsDescription: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var backgroundImage: String? = null
        var bottomSheetFrequencyDays: Int? = null
        var bottomSheetTitle: String? = null

        // Every bit starts set; bits 4 to 8 mark the optional parameters that were absent and so
        // take their defaults. A bit is cleared when its key is read.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped so extra server fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required field fails here, while an absent key
                    // fails after the object ends.
                    badgeTitle =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "badgeTitle",
                                "badgeTitle",
                                reader
                            )
                }

                1 -> {
                    offerMessage =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "offerMessage",
                                "offerMessage",
                                reader
                            )
                }

                2 -> {
                    termsTitle =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "termsTitle",
                                "termsTitle",
                                reader
                            )
                }

                3 -> {
                    termsDescription =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "termsDescription",
                                "termsDescription",
                                reader
                            )
                }

                4 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    // 0x10 is bit 4, the fifth constructor parameter, which is startDate; the
                    // later fields use the next bits in turn.
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    backgroundImage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    bottomSheetFrequencyDays = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    bottomSheetTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFE0F is all bits set with bits 4 to 8 cleared, which means all five optional keys
        // were present. The primary constructor then takes every value directly.
        return if (mask == 0xFFFFFE0F.toInt()) {
            LimitedOffer(
                badgeTitle = badgeTitle ?: throw Util.missingProperty("badgeTitle", "badgeTitle", reader),
                offerMessage = offerMessage ?: throw Util.missingProperty(
                    "offerMessage",
                    "offerMessage",
                    reader
                ),
                termsTitle = termsTitle ?: throw Util.missingProperty("termsTitle", "termsTitle", reader),
                termsDescription = termsDescription ?: throw Util.missingProperty(
                    "termsDescription",
                    "termsDescription",
                    reader
                ),
                startDate = startDate,
                endDate = endDate,
                backgroundImage = backgroundImage,
                bottomSheetFrequencyDays = bottomSheetFrequencyDays,
                bottomSheetTitle = bottomSheetTitle
            )
        } else {
            // Some optional key was absent, so the synthetic defaults constructor is used with the
            // mask, letting Kotlin fill in the defaults.
            val localConstructorRef = this.constructorRef
            val constructor = localConstructorRef ?: run {
                // The parameter list is the nine fields, then the Int mask, then the
                // default-constructor marker. It must match LimitedOffer's declared fields.
                val newConstructorRef = LimitedOffer::class.java.getDeclaredConstructor(
                    *arrayOf(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                )
                // The reflective lookup is cached in a volatile field. If two threads race, both
                // resolve the same constructor, so either result works.
                newConstructorRef.also { ref ->
                    this.constructorRef = ref
                }
            }
            // The trailing null fills the marker parameter; the mask tells which optional
            // arguments are replaced by defaults.
            constructor.newInstance(
                badgeTitle ?: throw Util.missingProperty("badgeTitle", "badgeTitle", reader),
                offerMessage ?: throw Util.missingProperty("offerMessage", "offerMessage", reader),
                termsTitle ?: throw Util.missingProperty("termsTitle", "termsTitle", reader),
                termsDescription ?: throw Util.missingProperty("termsDescription", "termsDescription", reader),
                startDate,
                endDate,
                backgroundImage,
                bottomSheetFrequencyDays,
                bottomSheetTitle,
                mask,
                null
            )

        }
    }

    override fun toJson(writer: JsonWriter, value: LimitedOffer?) {
        // A null value is rejected here; callers wrap the adapter with nullSafe to write JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("badgeTitle")
        stringAdapter.toJson(writer, value.badgeTitle)

        writer.name("offerMessage")
        stringAdapter.toJson(writer, value.offerMessage)

        writer.name("termsTitle")
        stringAdapter.toJson(writer, value.termsTitle)

        writer.name("termsDescription")
        stringAdapter.toJson(writer, value.termsDescription)

        // Null optional fields are still written by name, with the value left to the writer's null
        // handling.
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value.startDate)

        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value.endDate)

        writer.name("backgroundImage")
        nullableStringAdapter.toJson(writer, value.backgroundImage)

        writer.name("bottomSheetFrequencyDays")
        nullableIntAdapter.toJson(writer, value.bottomSheetFrequencyDays)

        writer.name("bottomSheetTitle")
        nullableStringAdapter.toJson(writer, value.bottomSheetTitle)

        writer.endObject()
    }
}
