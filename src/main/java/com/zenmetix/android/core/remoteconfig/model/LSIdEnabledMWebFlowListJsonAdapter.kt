package com.zenmetix.android.core.remoteconfig.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LSIdEnabledMWebFlowListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LSIdEnabledMWebFlowList>() {

    /**
     * The order of these names fixes the index selectName returns, and each index maps to bit i of
     * localMask below. Reordering them without changing the masks would mix up the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enableMWebFlowWithLSIDForAll", "enableLSID", "account", "loyalty",
        "wallet", "postPurchase", "purchase", "pdp", "plp", "engage", "quotes", "partsFinder"
    )

    /**
     * One adapter serves all twelve fields because they share the primitive Boolean type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enableMWebFlowWithLSIDForAll")

    /**
     * The constructor is cached so reflection runs once. Two threads may both look it up, but they
     * get the same constructor, so the race is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<LSIdEnabledMWebFlowList>? = null

    /**
     * Duplicate keys are allowed. The last value wins, and the mask bit simply stays cleared.
     */
    override fun fromJson(reader: JsonReader): LSIdEnabledMWebFlowList {
        var enableMWebFlowWithLSIDForAll: Boolean? = false
        var enableLSID: Boolean? = false
        var account: Boolean? = false
        var loyalty: Boolean? = false
        var wallet: Boolean? = false
        var postPurchase: Boolean? = false
        var purchase: Boolean? = false
        var pdp: Boolean? = false
        var plp: Boolean? = false
        var engage: Boolean? = false
        var quotes: Boolean? = false
        var partsFinder: Boolean? = false
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var localMask = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()

                }

                0 -> {
                    // -2 clears bit 0. Each case clears bit i with -(1 shl i) minus one, e.g. -5
                    // clears bit 2 and -2049 clears bit 11.
                    localMask = localMask and -2
                    // An explicit JSON null is rejected rather than treated as false, even though
                    // the field has a default.
                    enableMWebFlowWithLSIDForAll =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "enableMWebFlowWithLSIDForAll",
                            "enableMWebFlowWithLSIDForAll",
                            reader
                        )
                }

                1 -> {
                    localMask = localMask and -3
                    enableLSID = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enableLSID",
                        "enableLSID",
                        reader
                    )
                }

                2 -> {
                    localMask = localMask and -5
                    account = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "account",
                        "account",
                        reader
                    )
                }

                3 -> {
                    localMask = localMask and -9
                    loyalty = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "loyalty",
                        "loyalty",
                        reader
                    )
                }

                4 -> {
                    localMask = localMask and -17
                    wallet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wallet",
                        "wallet",
                        reader
                    )
                }

                5 -> {
                    localMask = localMask and -33
                    postPurchase = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "postPurchase",
                        "postPurchase",
                        reader
                    )
                }

                6 -> {
                    localMask = localMask and -65
                    purchase = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "purchase",
                        "purchase",
                        reader
                    )
                }

                7 -> {
                    localMask = localMask and -129
                    pdp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pdp",
                        "pdp",
                        reader
                    )
                }

                8 -> {
                    localMask = localMask and -257
                    plp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "plp",
                        "plp",
                        reader
                    )
                }

                9 -> {
                    localMask = localMask and -513
                    engage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "engage",
                        "engage",
                        reader
                    )
                }

                10 -> {
                    localMask = localMask and -1025
                    quotes = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "quotes",
                        "quotes",
                        reader
                    )
                }

                11 -> {
                    localMask = localMask and -2049
                    partsFinder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "partsFinder",
                        "partsFinder",
                        reader
                    )
                }
            }
        }

        // Fails if the object is not properly closed, so truncated input throws instead of
        // returning partial flags.
        reader.endObject()
        // -4096 means the low 12 bits are all cleared, i.e. every key was present. Only then is
        // the plain constructor used, with all values taken from JSON.
        if (localMask == -4096) {
            return LSIdEnabledMWebFlowList(
                enableMWebFlowWithLSIDForAll!!,
                enableLSID!!,
                account!!,
                loyalty!!,
                wallet!!,
                postPurchase!!,
                purchase!!,
                pdp!!,
                plp!!,
                engage!!,
                quotes!!,
                partsFinder!!
            )
        } else {
            // When some keys are missing, the constructor that takes a mask is used. Set bits tell
            // it which parameters to replace with their declared defaults. For example, JSON with
            // only "account" gives -1 and -5 = -5, so account comes from JSON and the other eleven
            // fall back to false.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                val booleanType = Boolean::class.javaPrimitiveType!!
                val intType = Int::class.javaPrimitiveType!!
                val markerType: Class<*> = Util.DEFAULT_CONSTRUCTOR_MARKER!!
                // The parameter list must match the data class exactly: twelve booleans, then the
                // Int mask, then the marker. Adding or removing a property changes this signature.
                constructorRef = LSIdEnabledMWebFlowList::class.java.getDeclaredConstructor(
                    booleanType,
                    booleanType,
                    booleanType,
                    booleanType,
                    booleanType,
                    booleanType,
                    booleanType,
                    booleanType,
                    booleanType,
                    booleanType,
                    booleanType,
                    booleanType,
                    intType,
                    markerType
                )
                this.constructorRef = constructorRef
            }
            // The trailing null fills the marker slot. The locals here are never null, so unboxing
            // into primitive parameters cannot fail.
            return constructorRef.newInstance(
                enableMWebFlowWithLSIDForAll,
                enableLSID,
                account,
                loyalty,
                wallet,
                postPurchase,
                purchase,
                pdp,
                plp,
                engage,
                quotes,
                partsFinder,
                localMask,
                null
            ) as LSIdEnabledMWebFlowList
        }

    }

    /**
     * Writes `value_` to `writer`.
     *
     * @param value_ Object to write.
     */
    override fun toJson(writer: JsonWriter, value_: LSIdEnabledMWebFlowList?) {
        // Null is refused here. Callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All twelve fields are always written, defaults included, so the output parses back
            // through the all-present path.
            writer.beginObject()
            writer.name("enableMWebFlowWithLSIDForAll")
            this.booleanAdapter.toJson(writer, value_.enableMWebFlowWithLSIDForAll)
            writer.name("enableLSID")
            this.booleanAdapter.toJson(writer, value_.enableLSID)
            writer.name("account")
            this.booleanAdapter.toJson(writer, value_.account)
            writer.name("loyalty")
            this.booleanAdapter.toJson(writer, value_.loyalty)
            writer.name("wallet")
            this.booleanAdapter.toJson(writer, value_.wallet)
            writer.name("postPurchase")
            this.booleanAdapter.toJson(writer, value_.postPurchase)
            writer.name("purchase")
            this.booleanAdapter.toJson(writer, value_.purchase)
            writer.name("pdp")
            this.booleanAdapter.toJson(writer, value_.pdp)
            writer.name("plp")
            this.booleanAdapter.toJson(writer, value_.plp)
            writer.name("engage")
            this.booleanAdapter.toJson(writer, value_.engage)
            writer.name("quotes")
            this.booleanAdapter.toJson(writer, value_.quotes)
            writer.name("partsFinder")
            this.booleanAdapter.toJson(writer, value_.partsFinder)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LSIdEnabledMWebFlowList)"
    }
}
