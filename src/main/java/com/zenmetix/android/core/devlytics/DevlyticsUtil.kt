/*
 * Builds developer-analytics events for errors and for named outcomes, and passes them to one
 * shared capture instance.
 */
package com.zenmetix.android.core.devlytics

import com.zenmetix.android.core.domain.usecase.CaptureDevlyticsUseCase
import com.zenmetix.android.core.domain.usecase.DevlyticsEvent
import okhttp3.Request

/**
 * Records failures of the app's areas as developer-analytics error events.
 */
object DevlyticsUtil {

    private val capture = CaptureDevlyticsUseCase()

    @JvmStatic
    fun logError(
        msg: String,
        data: Map<String, Any?>,
        exception: Throwable?,
        diagnosticAttribute: EntryPointAttribute,
        request: Request?,
        statusCode: String?
    ) {
        // Null parts and an empty data map are left out, and the rest are joined with spaces. For
        // example, an exception message and a request with an empty map give the message, one
        // space, then the request URL.
        val detail = listOfNotNull(exception?.message, request?.url?.toString(), data.takeIf { it.isNotEmpty() }?.toString())
        capture.execute(DevlyticsEvent(msg, "error", diagnosticAttribute.name, detail.joinToString(" "), statusCode))
    }

    /** An event of an area with its status (success, error) and the failure, if any. */
    @JvmStatic
    fun logEvent(name: String, status: String, entryPointAttribute: EntryPointAttribute, ex: Throwable? = null) {
        // With no exception the message is empty, and no status code is sent.
        capture.execute(DevlyticsEvent(name, status, entryPointAttribute.name, ex?.message.orEmpty(), null))
    }
}
