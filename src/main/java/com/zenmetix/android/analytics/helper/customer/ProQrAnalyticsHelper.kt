/*
 * Only the invoker enum lives here; ACCOUNT's page name matches GaugePage.ACCOUNT's.
 */
package com.zenmetix.android.analytics.helper.customer

/** The Pro ID (QR) sheet's analytics. */
object ProQrAnalyticsHelper {

    /** The screen the Pro ID sheet was opened from. */
    enum class ProQrPageInvoker(val pageName: String) {
        ACCOUNT("account")
    }
}
