package com.zenmetix.android.core.webview

import android.webkit.WebView

fun WebView.resetCookies() = LowesCookieManager.resetCookies()
