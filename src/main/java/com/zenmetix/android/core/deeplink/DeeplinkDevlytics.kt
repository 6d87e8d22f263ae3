/*
 * Turns each deep link into an info event named deeplink, with the link as its message. The event
 * goes to a capture instance this class creates itself.
 */
package com.zenmetix.android.core.deeplink

import com.zenmetix.android.core.domain.usecase.CaptureDevlyticsUseCase
import com.zenmetix.android.core.domain.usecase.DevlyticsEvent
import javax.inject.Inject

/** Records the deep links that open a screen, through the app's devlytics capture. */
class DeeplinkDevlytics @Inject constructor() {

    private val capture = CaptureDevlyticsUseCase()

    fun trackDeeplink(deeplink: String) {
        capture.execute(DevlyticsEvent("deeplink", "info", null, deeplink, null))
    }
}
