package com.zenmetix.android.core.webview

import android.webkit.CookieManager
import android.webkit.WebView

fun WebView.resetCookies() = LowesCookieManager.resetCookies()

/**
 * The web views' cookie store; reset when the signed-in user changes.
 */
object LowesCookieManager {
    fun resetCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }
}
