package com.zenmetix.android.feature.ecc_cart_checkout.ui.composable

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.fullstory.FS
import com.zenmetix.android.core.DefaultWebViewClient

/**
 * Web view client that reports page completion and errors to the caller and falls back to termsUrl
 * when a page other than termsUrl fails to load.
 */
class CustomWebViewClient(
    val shouldShowLoader: () -> Unit,
    val isErrorFound: (Boolean) -> Unit,
    val termsUrl: String
): DefaultWebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        shouldShowLoader()
    }

    /**
     * A failed load reports the error; a failed page (not a sub-resource) other than termsUrl is
     * replaced by termsUrl.
     */
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        isErrorFound(true)
        FS.trackWebView(view)
        // termsUrl itself is not reloaded when it fails, so a failing page is not loaded again and again.
        if (request.isForMainFrame && request.url.toString() != termsUrl) view.loadUrl(termsUrl)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        isErrorFound(true)
        // The view is nullable here, so the fallback load is skipped when there is no view; as in
        // onReceivedError, only a failed page other than termsUrl falls back to termsUrl.
        if (view != null) {
            FS.trackWebView(view)
            if (request?.isForMainFrame == true && request.url.toString() != termsUrl) view.loadUrl(termsUrl)
        }
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        super.onReceivedSslError(view, handler, error)
        isErrorFound(true)
        // The SSL error is cancelled, so the page does not load and no fallback is attempted.
        handler?.cancel()
    }

    // Loads the requested link inside this web view
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With a null request this yields the string "null", which is then loaded.
        val url = request?.url.toString()
        if (view != null) {
            FS.trackWebView(view)
            view.loadUrl(url)
        }
        // The link is already loaded above; the returned value comes from the parent client.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
