package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeaderJsonAdapter(moshi: Moshi) : JsonAdapter<Header>() {

    /**
     * The defaults constructor is looked up by reflection once and cached; a racing thread may
     * look it up again, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Header>? = null

    /**
     * Names are matched by position, so this order must match the when branches and the bit
     * numbers below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "messageId", "authToken", "sessionId",
        "operatingSystem", "deviceType", "userId",
        "lucaSessionId", "externalUserId", "customerId",
        "turnId", "applicationId", "applicationType",
        "clientUserAgent", "screenResolution", "chatLanguage",
        "browserLanguage", "appVersion", "abTestVersion"
    )

    /**
     * The Long adapter uses the boxed type so that a JSON null maps to a null messageId instead of
     * failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "messageId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "authToken")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    /**
     * externalUserId accepts any JSON value, which decodes to whatever Moshi's default Any
     * representation is for that value.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "externalUserId")

    override fun fromJson(reader: JsonReader): Header {

        // Each local starts null so a missing key can be told apart from a present one; required
        // String fields are checked for JSON null as they are read.
        reader.beginObject() // begin object

        var messageId: Long? = null
        var authToken: String? = null
        var sessionId: String? = null
        var operatingSystem: String? = null
        var deviceType: String? = null
        var userId: String? = null
        var lucaSessionId: String? = null
        var externalUserId: Any? = null
        var customerId: String? = null
        var turnId: String? = null
        var applicationId: String? = null
        var applicationType: String? = null
        var clientUserAgent: String? = null
        var screenResolution: String? = null
        var chatLanguage: String? = null
        var browserLanguage: String? = null
        var appVersion: String? = null
        var abTestVersion: String? = null
        // One bit per property; a cleared bit means the property was read from the JSON.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped so that extra server fields do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    messageId = nullableLongAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    // A JSON null for a non-null String property throws rather than silently
                    // falling back to the default; only an absent key gets the default.
                    authToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authToken", "authToken", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    operatingSystem = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    deviceType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    lucaSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lucaSessionId", "lucaSessionId", reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    externalUserId = nullableAnyAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId", "customerId", reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    turnId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("turnId", "turnId", reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    applicationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationId", "applicationId", reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    applicationType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationType", "applicationType", reader)
                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    clientUserAgent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientUserAgent", "clientUserAgent", reader)
                    mask = mask and (1 shl 12).inv()
                }
                13 -> {
                    screenResolution = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenResolution", "screenResolution", reader)
                    mask = mask and (1 shl 13).inv()
                }
                14 -> {
                    chatLanguage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatLanguage", "chatLanguage", reader)
                    mask = mask and (1 shl 14).inv()
                }
                15 -> {
                    browserLanguage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("browserLanguage", "browserLanguage", reader)
                    mask = mask and (1 shl 15).inv()
                }
                16 -> {
                    appVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 16).inv()
                }
                17 -> {
                    abTestVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 17).inv()
                }
                else -> {}
            }
        }

        reader.endObject() // end object

        // All 18 properties were read, so no defaults are needed.
        if (mask == -262144) {
            return Header(
                messageId, authToken as String, sessionId,
                operatingSystem, deviceType, userId as String,
                lucaSessionId as String, externalUserId, customerId as String,
                turnId as String, applicationId as String, applicationType as String,
                clientUserAgent as String, screenResolution as String, chatLanguage as String,
                browserLanguage as String, appVersion, abTestVersion
            )
        }

        // Missing properties fall back to their defaults through the synthetic defaults constructor.
        val localConstructor: Constructor<Header> = this.constructorRef ?: Header::class.java.getDeclaredConstructor(
            Long::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            String::class.java, Any::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // The mask is passed as-is, so every bit still set tells the defaults constructor to
        // substitute that parameter's declared default, including the locale-based chatLanguage.
        return localConstructor.newInstance(
            messageId, authToken, sessionId,
            operatingSystem, deviceType, userId,
            lucaSessionId, externalUserId, customerId,
            turnId, applicationId, applicationType,
            clientUserAgent, screenResolution, chatLanguage,
            browserLanguage, appVersion, abTestVersion,
            mask, /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: Header?) {
        if (value == null) {
            // This adapter rejects a null Header; callers that need null support must wrap it with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject() // begin object

        // Every property is written, including null ones; whether nulls appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("messageId") // begin field
        nullableLongAdapter.toJson(writer, value.messageId)

        writer.name("authToken")
        stringAdapter.toJson(writer, value.authToken)

        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value.sessionId)

        writer.name("operatingSystem")
        nullableStringAdapter.toJson(writer, value.operatingSystem)

        writer.name("deviceType")
        nullableStringAdapter.toJson(writer, value.deviceType)

        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)

        writer.name("lucaSessionId")
        stringAdapter.toJson(writer, value.lucaSessionId)

        writer.name("externalUserId")
        nullableAnyAdapter.toJson(writer, value.externalUserId)

        writer.name("customerId")
        stringAdapter.toJson(writer, value.customerId)

        writer.name("turnId")
        stringAdapter.toJson(writer, value.turnId)

        writer.name("applicationId")
        stringAdapter.toJson(writer, value.applicationId)

        writer.name("applicationType")
        stringAdapter.toJson(writer, value.applicationType)

        writer.name("clientUserAgent")
        stringAdapter.toJson(writer, value.clientUserAgent)

        writer.name("screenResolution")
        stringAdapter.toJson(writer, value.screenResolution)

        writer.name("chatLanguage")
        stringAdapter.toJson(writer, value.chatLanguage)

        writer.name("browserLanguage")
        stringAdapter.toJson(writer, value.browserLanguage)

        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value.appVersion)

        writer.name("abTestVersion")
        nullableStringAdapter.toJson(writer, value.abTestVersion)

        writer.endObject() // end object
    }

    override fun toString(): String = "GeneratedJsonAdapter(Header)" // 28 chars
}
