/*
 * Opens the card issuer's card-services page in an external app, picking the test or the live
 * address from a flag.
 */
package com.zenmetix.android.aux_account.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** The store credit card's card services, run by the card issuer's site. */
object SynchronyUtils {

    private const val CARD_SERVICES_URL = "https://shop.example/l/Credit/card-services.html"
    private const val CARD_SERVICES_UAT_URL = "https://uat.shop.example/l/Credit/card-services.html"

    /** Opens card services in the browser, on the issuer's test site when [useUatEnvironment]. */
    @JvmStatic
    fun openCardServices(useUatEnvironment: Boolean, activity: Activity) {
        val url = if (useUatEnvironment) CARD_SERVICES_UAT_URL else CARD_SERVICES_URL
        // ACTION_VIEW with an https URI goes to whichever app handles web links. If no such app is
        // installed, startActivity throws ActivityNotFoundException.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
