package com.zenmetix.android.core.minicart.ecc.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VpdCartToQuoteJsonAdapter(moshi: Moshi) : JsonAdapter<VpdCartToQuote>() {

    /**
     * The index of each name here is the branch number in fromJson and the bit number in mask0.
     * Reordering, inserting or removing a name shifts all three together and breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isCartToQuoteEnabled",
            "quoteExpiry", "purchaseLimit", "isPurchaseLimitExceeded", "isCartMsbopuis",
            "hasPcrItems", "hasBxgyItems", "noticeEligibility", "noticeEligibleCheckList",
            "isCategoryRestrictionEnabled", "categoryRestrictionItems", "hasInstaDeliveryItem",
            "hasConfigItem", "hasMarketPlaceItem", "estimatedTotalVspSavings",
            "estimatedTotalVspSavingsPercentage")

    /**
     * One Boolean? adapter is shared by all the flag properties. The name argument only labels
     * error messages.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isCartToQuoteEnabled")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quoteExpiry")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "purchaseLimit")

    private val nullableNoticeEligibilityAdapter: JsonAdapter<NoticeEligibility?> =
            moshi.adapter(NoticeEligibility::class.java, emptySet(), "noticeEligibility")

    /**
     * This adapter is non-null, so a null from it is treated as an error at the read site rather
     * than stored.
     */
    private val mutableSetOfStringAdapter: JsonAdapter<MutableSet<String>> =
            moshi.adapter(Types.newParameterizedType(MutableSet::class.java, String::class.java), emptySet(),
                    "noticeEligibleCheckList")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                    "categoryRestrictionItems")

    // Cached synthetic constructor that applies defaults for absent properties.
    @Volatile
    private var constructorRef: Constructor<VpdCartToQuote>? = null

    /**
     * The capacity 36 is the exact output length: 21 characters for the prefix, 14 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VpdCartToQuote").append(')')
    }

    /**
     * The whole object is consumed before the instance is built. A duplicate key overwrites the
     * earlier value, and unknown keys are skipped. noticeEligibleCheckList is the only property
     * whose absence or null makes parsing fail.
     */
    override fun fromJson(reader: JsonReader): VpdCartToQuote {
        var isCartToQuoteEnabled: Boolean? = null
        var quoteExpiry: Int? = null
        var purchaseLimit: String? = null
        var isPurchaseLimitExceeded: Boolean? = null
        var isCartMsbopuis: Boolean? = null
        var hasPcrItems: Boolean? = null
        var hasBxgyItems: Boolean? = null
        var noticeEligibility: NoticeEligibility? = null
        var noticeEligibleCheckList: MutableSet<String>? = null
        var isCategoryRestrictionEnabled: Boolean? = null
        var categoryRestrictionItems: List<String>? = null
        var hasInstaDeliveryItem: Boolean? = null
        var hasConfigItem: Boolean? = null
        var hasMarketPlaceItem: Boolean? = null
        var estimatedTotalVspSavings: String? = null
        var estimatedTotalVspSavingsPercentage: String? = null
        // A cleared bit marks a defaultable property that was present in the JSON.
        var mask0 = -1
        // beginObject throws if the next token is not an object. A top-level null is therefore
        // rejected unless this adapter is wrapped with nullSafe().
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names outside options. Those names are consumed by the -1
            // branch, so the loop always advances.
            when (reader.selectName(options)) {
                0 -> {
                    isCartToQuoteEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    quoteExpiry = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    purchaseLimit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    isPurchaseLimitExceeded = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    isCartMsbopuis = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    hasPcrItems = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    hasBxgyItems = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    noticeEligibility = nullableNoticeEligibilityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                // This property has no default and is not nullable. An explicit JSON null fails
                // here, and an absent key fails later through missingProperty. Because of that it
                // takes no mask bit.
                8 -> noticeEligibleCheckList = mutableSetOfStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("noticeEligibleCheckList", "noticeEligibleCheckList",
                        reader)
                9 -> {
                    isCategoryRestrictionEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    categoryRestrictionItems = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    hasInstaDeliveryItem = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    hasConfigItem = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    hasMarketPlaceItem = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                // This property and the next are read without clearing a mask bit. When absent
                // they reach the constructor as null rather than as a declared default, and that
                // matches bits 14 and 15 staying set in the expected mask.
                14 -> estimatedTotalVspSavings = nullableStringAdapter.fromJson(reader)
                15 -> estimatedTotalVspSavingsPercentage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name has to be skipped before its value, or the reader would be left
                    // positioned in the middle of the pair.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each defaultable property clears its own bit when read. Bits 8, 14 and 15 are never
        // cleared, so 0xffffc100 is the value left when all thirteen defaultable names appeared.
        // Bits 8, 14 and 15 give a low half of 0x0100 + 0x4000 + 0x8000 = 0xc100, and bits 16–31
        // are never touched. Any other value means at least one default has to be applied.
        if (mask0 == 0xffffc100.toInt()) {
            // All defaultable properties were present.
            return VpdCartToQuote(
                    isCartToQuoteEnabled = isCartToQuoteEnabled,
                    quoteExpiry = quoteExpiry,
                    purchaseLimit = purchaseLimit,
                    isPurchaseLimitExceeded = isPurchaseLimitExceeded,
                    isCartMsbopuis = isCartMsbopuis,
                    hasPcrItems = hasPcrItems,
                    hasBxgyItems = hasBxgyItems,
                    noticeEligibility = noticeEligibility,
                    noticeEligibleCheckList = noticeEligibleCheckList ?: throw
                    Util.missingProperty("noticeEligibleCheckList",
                            "noticeEligibleCheckList", reader),
                    isCategoryRestrictionEnabled = isCategoryRestrictionEnabled,
                    categoryRestrictionItems = categoryRestrictionItems,
                    hasInstaDeliveryItem = hasInstaDeliveryItem,
                    hasConfigItem = hasConfigItem,
                    hasMarketPlaceItem = hasMarketPlaceItem,
                    estimatedTotalVspSavings = estimatedTotalVspSavings,
                    estimatedTotalVspSavingsPercentage = estimatedTotalVspSavingsPercentage)
        } else {
            // The lookup is cached so reflection runs at most once per adapter in the common case.
            // The field is volatile, so two threads may both look it up, and each ends up with an
            // equivalent constructor. The parameter list must match the class's synthetic default
            // constructor exactly: the sixteen properties, then an int mask, then the marker type.
            val localConstructor: Constructor<VpdCartToQuote> = this.constructorRef
                    ?: VpdCartToQuote::class.java.getDeclaredConstructor(
                            Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            NoticeEligibility::class.java, MutableSet::class.java,
                            Boolean::class.javaObjectType, List::class.java,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The constructor receives mask0 as its bitmask. A set bit tells it to ignore the
            // passed null and use that property's declared default. Properties present in the
            // JSON, including explicit nulls, keep what was read.
            return localConstructor.newInstance(
                    isCartToQuoteEnabled,
                    quoteExpiry,
                    purchaseLimit,
                    isPurchaseLimitExceeded,
                    isCartMsbopuis,
                    hasPcrItems,
                    hasBxgyItems,
                    noticeEligibility,
                    noticeEligibleCheckList ?: throw
                    Util.missingProperty("noticeEligibleCheckList",
                            "noticeEligibleCheckList", reader),
                    isCategoryRestrictionEnabled,
                    categoryRestrictionItems,
                    hasInstaDeliveryItem,
                    hasConfigItem,
                    hasMarketPlaceItem,
                    estimatedTotalVspSavings,
                    estimatedTotalVspSavingsPercentage,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Every property is written, and nullable ones are emitted as JSON null, not omitted. The
     * round trip therefore produces keys that fromJson treats as present, so no defaults apply on
     * re-read. Write order follows the options order but is not required by the reader.
     */
    override fun toJson(writer: JsonWriter, value: VpdCartToQuote?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isCartToQuoteEnabled")
        nullableBooleanAdapter.toJson(writer, value.isCartToQuoteEnabled)
        writer.name("quoteExpiry")
        nullableIntAdapter.toJson(writer, value.quoteExpiry)
        writer.name("purchaseLimit")
        nullableStringAdapter.toJson(writer, value.purchaseLimit)
        writer.name("isPurchaseLimitExceeded")
        nullableBooleanAdapter.toJson(writer, value.isPurchaseLimitExceeded)
        writer.name("isCartMsbopuis")
        nullableBooleanAdapter.toJson(writer, value.isCartMsbopuis)
        writer.name("hasPcrItems")
        nullableBooleanAdapter.toJson(writer, value.hasPcrItems)
        writer.name("hasBxgyItems")
        nullableBooleanAdapter.toJson(writer, value.hasBxgyItems)
        writer.name("noticeEligibility")
        nullableNoticeEligibilityAdapter.toJson(writer, value.noticeEligibility)
        writer.name("noticeEligibleCheckList")
        mutableSetOfStringAdapter.toJson(writer, value.noticeEligibleCheckList.toMutableSet())
        writer.name("isCategoryRestrictionEnabled")
        nullableBooleanAdapter.toJson(writer, value.isCategoryRestrictionEnabled)
        writer.name("categoryRestrictionItems")
        nullableListOfStringAdapter.toJson(writer, value.categoryRestrictionItems)
        writer.name("hasInstaDeliveryItem")
        nullableBooleanAdapter.toJson(writer, value.hasInstaDeliveryItem)
        writer.name("hasConfigItem")
        nullableBooleanAdapter.toJson(writer, value.hasConfigItem)
        writer.name("hasMarketPlaceItem")
        nullableBooleanAdapter.toJson(writer, value.hasMarketPlaceItem)
        writer.name("estimatedTotalVspSavings")
        nullableStringAdapter.toJson(writer, value.estimatedTotalVspSavings)
        writer.name("estimatedTotalVspSavingsPercentage")
        nullableStringAdapter.toJson(writer, value.estimatedTotalVspSavingsPercentage)
        writer.endObject()
    }
}
