/*
 * Sends each account-screen link tap to the analytics library as a "link_click" action with a
 * fixed link_name. @JvmStatic lets Java callers call these functions directly on the object.
 */
package com.zenmetix.android.aux_account.analytics

import com.adobe.mobile.Analytics

/** The account screen's link clicks, tracked as analytics actions. */
object AccountAnalyticsHelper {

    @JvmStatic fun trackBuyItAgainClick() = track("account:buy it again")

    @JvmStatic fun trackVpdQuotesClick() = track("account:quotes")

    @JvmStatic fun trackManageGroupsClick() = track("account:manage groups")

    @JvmStatic fun trackManageUsersClick() = track("account:manage users")

    @JvmStatic fun trackTaxExemptionsClick() = track("account:tax exemptions")

    @JvmStatic fun trackCatalogClick() = track("account:catalogs")

    /**
     * Every click uses the same action name and is told apart only by its link_name value, for
     * example "account:quotes".
     */
    private fun track(linkName: String) {
        Analytics.trackAction("link_click", hashMapOf<String, Any>("link_name" to linkName))
    }
}
