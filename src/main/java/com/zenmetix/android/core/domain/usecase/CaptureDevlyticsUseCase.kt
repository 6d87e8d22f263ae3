/*
 * capture and execute do the same thing: each writes one info log line of the event's five fields
 * separated by bars, with a null field printed as null.
 */
package com.zenmetix.android.core.domain.usecase

import javax.inject.Inject
import timber.log.Timber

/**
 * Records a developer-analytics event in the app's log under the "Devlytics" tag.
 */
class CaptureDevlyticsUseCase @Inject constructor() {

    fun capture(event: DevlyticsEvent) = execute(event)

    fun execute(event: DevlyticsEvent) {
        Timber.tag("Devlytics").i("%s|%s|%s|%s|%s", event.eventName, event.eventType, event.source, event.message, event.code)
    }
}
