/*
 * Gives alert lengths in milliseconds; MEDIUM is six seconds.
 */
package com.zenmetix.android.core.compose.alert

/**
 * How long a snackbar alert stays before it dismisses itself.
 */
enum class AlertDuration(val millis: Long) {
    MEDIUM(6_000L)
}
