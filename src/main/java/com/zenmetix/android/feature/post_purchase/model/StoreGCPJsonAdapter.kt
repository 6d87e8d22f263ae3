package com.zenmetix.android.feature.post_purchase.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes StoreGCP as a JSON object with 28 keys, all nullable strings except storeHours.
 */
class StoreGCPJsonAdapter(moshi: Moshi) : JsonAdapter<StoreGCP>() {
    /**
     * The option order fixes the indexes used in fromJson; inserting or reordering a name shifts
     * every case after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "bis_name", "city", "country", "fax", "id", "lat", "leadCaptureEnabled", "long", "name", "number", "phone", "phoneNumber", "proFax", "proServicesDesk", "showInStockPageView", "showMetaProducts", "showProductAisleNumber", "showProductBayNumber", "showProductLocations", "showStoreMapView", "state", "storeDescription", "storeFeature", "storeHours", "store_name", "timeZone", "zip")

    /**
     * One nullable String adapter serves all 27 string fields, so a JSON null yields a Kotlin null
     * rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "address")

    /**
     * Elements of storeHours may themselves be null, and the list as a whole may be null.
     */
    private val nullableListOfNullableStoreHourAdapter: JsonAdapter<List<StoreHour?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, StoreHour::class.java), emptySet(), "storeHours")

    @Volatile
    private var constructorRef: Constructor<StoreGCP>? = null

    override fun toString(): String = "GeneratedJsonAdapter(StoreGCP)"

    override fun fromJson(reader: JsonReader): StoreGCP {
        var address: String? = null
            var bis_name: String? = null
            var city: String? = null
            var country: String? = null
            var fax: String? = null
            var id: String? = null
            var lat: String? = null
            var leadCaptureEnabled: String? = null
            var long: String? = null
            var name: String? = null
            var number: String? = null
            var phone: String? = null
            var phoneNumber: String? = null
            var proFax: String? = null
            var proServicesDesk: String? = null
            var showInStockPageView: String? = null
            var showMetaProducts: String? = null
            var showProductAisleNumber: String? = null
            var showProductBayNumber: String? = null
            var showProductLocations: String? = null
            var showStoreMapView: String? = null
            var state: String? = null
            var storeDescription: String? = null
            var storeFeature: String? = null
            var storeHours: List<StoreHour?>? = null
            var store_name: String? = null
            var timeZone: String? = null
            var zip: String? = null
        // Any token other than an object start makes the reader throw here.
        reader.beginObject()
        // Bit 10 is cleared once "number" has been read; while set, the defaulting constructor supplies it.
        var mask0 = -1
        // A key that appears twice keeps its last value, since each case just overwrites the
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped by name and value, so extra fields in the payload
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> address = nullableStringAdapter.fromJson(reader)
                1 -> bis_name = nullableStringAdapter.fromJson(reader)
                2 -> city = nullableStringAdapter.fromJson(reader)
                3 -> country = nullableStringAdapter.fromJson(reader)
                4 -> fax = nullableStringAdapter.fromJson(reader)
                5 -> id = nullableStringAdapter.fromJson(reader)
                6 -> lat = nullableStringAdapter.fromJson(reader)
                7 -> leadCaptureEnabled = nullableStringAdapter.fromJson(reader)
                8 -> long = nullableStringAdapter.fromJson(reader)
                9 -> name = nullableStringAdapter.fromJson(reader)
                10 -> {
                    // An explicit JSON null for "number" still clears the bit, so null is passed
                    // instead of the parameter's default.
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> phone = nullableStringAdapter.fromJson(reader)
                12 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                13 -> proFax = nullableStringAdapter.fromJson(reader)
                14 -> proServicesDesk = nullableStringAdapter.fromJson(reader)
                15 -> showInStockPageView = nullableStringAdapter.fromJson(reader)
                16 -> showMetaProducts = nullableStringAdapter.fromJson(reader)
                17 -> showProductAisleNumber = nullableStringAdapter.fromJson(reader)
                18 -> showProductBayNumber = nullableStringAdapter.fromJson(reader)
                19 -> showProductLocations = nullableStringAdapter.fromJson(reader)
                20 -> showStoreMapView = nullableStringAdapter.fromJson(reader)
                21 -> state = nullableStringAdapter.fromJson(reader)
                22 -> storeDescription = nullableStringAdapter.fromJson(reader)
                23 -> storeFeature = nullableStringAdapter.fromJson(reader)
                24 -> storeHours = nullableListOfNullableStoreHourAdapter.fromJson(reader)
                25 -> store_name = nullableStringAdapter.fromJson(reader)
                26 -> timeZone = nullableStringAdapter.fromJson(reader)
                27 -> zip = nullableStringAdapter.fromJson(reader)
                }
            }
        // Fails if the reader is not at the object's end.
        reader.endObject()
        // Only bit 10 cleared means every defaulted parameter was given, so the plain constructor
        // can run; e.g. -1 with bit 10 cleared is 0xfffffbff. Any other mask needs the defaulting
        // constructor.
        return if (mask0 == 0xfffffbff.toInt()) {
            @Suppress("UNCHECKED_CAST")
            StoreGCP(
                    address, bis_name, city, country, fax, id, lat, leadCaptureEnabled,
                    long, name, number, phone, phoneNumber, proFax, proServicesDesk,
                    showInStockPageView, showMetaProducts, showProductAisleNumber,
                    showProductBayNumber, showProductLocations, showStoreMapView, state,
                    storeDescription, storeFeature, storeHours as List<StoreHour>?, store_name, timeZone, zip
            )
        } else {
            // The reflective lookup runs once and is cached in constructorRef; a race between
            // threads only repeats the same lookup, and @Volatile makes the stored reference
            // visible to other threads.
            val localConstructor: Constructor<StoreGCP> = this.constructorRef ?:
                StoreGCP::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, List::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask and a trailing null follow the 28 fields; set bits tell the defaulting
            // constructor which parameters to replace with their declared defaults.
            localConstructor.newInstance(address, bis_name, city, country, fax, id, lat, leadCaptureEnabled,
                    long, name, number, phone, phoneNumber, proFax, proServicesDesk, showInStockPageView,
                    showMetaProducts, showProductAisleNumber, showProductBayNumber, showProductLocations,
                    showStoreMapView, state, storeDescription, storeFeature, storeHours, store_name, timeZone,
                    zip, mask0, null)
        }
    }

    /**
     * Writes every key, including those whose value is null, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: StoreGCP?) {
        // A null StoreGCP is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("bis_name")
        nullableStringAdapter.toJson(writer, value_.bis_name)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("fax")
        nullableStringAdapter.toJson(writer, value_.fax)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("lat")
        nullableStringAdapter.toJson(writer, value_.lat)
        writer.name("leadCaptureEnabled")
        nullableStringAdapter.toJson(writer, value_.leadCaptureEnabled)
        writer.name("long")
        nullableStringAdapter.toJson(writer, value_.long)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("proFax")
        nullableStringAdapter.toJson(writer, value_.proFax)
        writer.name("proServicesDesk")
        nullableStringAdapter.toJson(writer, value_.proServicesDesk)
        writer.name("showInStockPageView")
        nullableStringAdapter.toJson(writer, value_.showInStockPageView)
        writer.name("showMetaProducts")
        nullableStringAdapter.toJson(writer, value_.showMetaProducts)
        writer.name("showProductAisleNumber")
        nullableStringAdapter.toJson(writer, value_.showProductAisleNumber)
        writer.name("showProductBayNumber")
        nullableStringAdapter.toJson(writer, value_.showProductBayNumber)
        writer.name("showProductLocations")
        nullableStringAdapter.toJson(writer, value_.showProductLocations)
        writer.name("showStoreMapView")
        nullableStringAdapter.toJson(writer, value_.showStoreMapView)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("storeDescription")
        nullableStringAdapter.toJson(writer, value_.storeDescription)
        writer.name("storeFeature")
        nullableStringAdapter.toJson(writer, value_.storeFeature)
        writer.name("storeHours")
        nullableListOfNullableStoreHourAdapter.toJson(writer, value_.storeHours)
        writer.name("store_name")
        nullableStringAdapter.toJson(writer, value_.store_name)
        writer.name("timeZone")
        nullableStringAdapter.toJson(writer, value_.timeZone)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, value_.zip)
        writer.endObject()
    }
}
