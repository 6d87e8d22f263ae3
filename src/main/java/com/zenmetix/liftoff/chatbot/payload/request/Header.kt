package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass
import java.util.Locale

/**
 * Moshi generates an adapter for this class; every property has a default, so any subset of keys
 * can be decoded.
 */
@JsonClass(generateAdapter = true)
data class Header(
    val messageId: Long? = null,

    val authToken: String = "",

    val sessionId: String? = null,
    val operatingSystem: String? = "android",
    val deviceType: String? = "",

    val userId: String = "",
    val lucaSessionId: String = "",

    val externalUserId: Any? = null,

    val customerId: String = "",
    val turnId: String = "",
    val applicationId: String = "YOUR_APPLICATION_ID",
    val applicationType: String = "APPS",
    val clientUserAgent: String = "",
    val screenResolution: String = "",
    // Spanish device locales chat in es-US, all others in en-US.
    val chatLanguage: String = if (Locale.getDefault().language == "es") "es-US" else "en-US",
    // Just reusing the chatLanguage parameter.
    val browserLanguage: String = chatLanguage,
    val appVersion: String? = null,
    val abTestVersion: String? = null
)
