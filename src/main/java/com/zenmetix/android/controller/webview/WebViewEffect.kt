package com.zenmetix.android.controller.webview

/**
 * Effects carry no data, so each is a single shared object.
 */
sealed class WebViewEffect {
    object NavigateBack : WebViewEffect()
    object NavigateToSearch : WebViewEffect()
}
