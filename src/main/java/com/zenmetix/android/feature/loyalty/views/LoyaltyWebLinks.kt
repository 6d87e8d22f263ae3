/*
 * Top-level helpers that hand URLs to the core openUrl extension, with or without a browser title.
 */
package com.zenmetix.android.feature.loyalty.views

import android.app.Activity
import com.zenmetix.android.core.bottomnavigation.openUrl

/** The program's page on how members earn rewards. */
const val LOYALTY_HOW_TO_EARN = "https://www.example.com/l/about/mylowes-rewards-how-to-earn"

/** Opens the web page in the app's browser, under the title. */
fun Activity.showInternalBrowser(title: String, url: String) = openUrl(url, title)

/** Opens the program's web pages. */
object WebUtil {
    // A null activity makes this a no-op.
    fun openUrl(activity: Activity?, url: String) {
        activity?.openUrl(url)
    }
}
