/*
 * Turns three kinds of analytics call into DevlyticsEvent values and hands each to one capture use
 * case.
 */
package com.zenmetix.android.feature.select.utils

import com.zenmetix.android.core.domain.usecase.CaptureDevlyticsUseCase
import com.zenmetix.android.core.domain.usecase.DevlyticsEvent

/**
 * Developer analytics of the select screens: failures and events go to the core's devlytics
 * capture with the screen or key they came from.
 */
object SelectDevlyticsUtil {

    /**
     * One instance, shared by every call of this object.
     */
    private val capture = CaptureDevlyticsUseCase()

    fun logError(reason: String, errorCode: String, screenName: String) {
        // The error code fills both the first and the last field, and the second is always
        // "error".
        capture.execute(DevlyticsEvent(errorCode, "error", screenName, reason, errorCode))
    }

    fun logEvent(error_message: String, error_type: String, error_key: String? = null, item_id: String? = null, eventPrefix: String? = null) {
        // The first field is the prefix, else the key, else empty, followed by the type; for
        // example key "cart_" and type "fail" give "cart_fail". The item id takes the third field,
        // where logError puts the screen name.
        capture.execute(DevlyticsEvent((eventPrefix ?: error_key ?: "") + error_type, error_type, item_id, error_message, error_key))
    }

    fun trackError(eventName: String, message: String, code: String, data: String?) {
        capture.execute(DevlyticsEvent(eventName, "error", data, message, code))
    }
}
