/*
 * trackEvent sends TRACK_STATE events as states and every other type as actions.
 */
package com.zenmetix.android.analytics.variable

/**
 * How a Gauge event is reported: as a page state or as a user action.
 */
enum class GaugeEventType {
    GLOBAL_EVENT_TRACK_STATE,
    GLOBAL_EVENT_TRACK_ACTION
}
