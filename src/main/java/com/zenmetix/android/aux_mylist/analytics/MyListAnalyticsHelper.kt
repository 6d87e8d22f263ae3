/*
 * Reports the account lists link click as an analytics action.
 */
package com.zenmetix.android.aux_mylist.analytics

import com.adobe.mobile.Analytics
import javax.inject.Inject

/** The lists feature's analytics: the lists link clicks. */
class MyListAnalyticsHelper @Inject constructor() {

    fun trackListsClick() {
        // Sends the action link_click with link_name "account:lists", building a fresh map on each
        // call.
        Analytics.trackAction("link_click", hashMapOf<String, Any>("link_name" to "account:lists"))
    }
}
