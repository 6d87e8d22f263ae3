package com.zenmetix.android.feature.vpdquotes.viewmodel

/**
 * One-shot navigation requests from the take-off list screen.
 */
sealed class TakeOffListNavigationEvent {
    /**
     * Both fields are optional. Handlers must cope with either one being null.
     */
    data class LoadTakeOffDetails(val jobName: String? = null, val webUrl: String? = null) : TakeOffListNavigationEvent()
    object NavigateToSortAndFilter : TakeOffListNavigationEvent()
}
