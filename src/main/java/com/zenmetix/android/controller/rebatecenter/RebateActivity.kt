/*
 * Shows the rebates page in a WebView built in code: the page address is CoreRemoteUtils.baseUrl
 * with REBATES_PATH appended, and start opens the activity from any Context.
 */
package com.zenmetix.android.controller.rebatecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.zenmetix.android.core.remote.CoreRemoteUtils

/** The rebate center: the rebates page of the environment's site, in a web view. */
class RebateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // Scripts run in the page; without this setting the WebView loads it with JavaScript off.
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        webView.loadUrl(CoreRemoteUtils.baseUrl + REBATES_PATH)
    }

    companion object {
        const val REBATES_PATH = "l/rebate-center"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RebateActivity::class.java))
        }
    }
}
