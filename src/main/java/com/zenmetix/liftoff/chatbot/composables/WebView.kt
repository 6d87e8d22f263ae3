package com.zenmetix.liftoff.chatbot.composables

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.fullstory.FS
import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.ui.theme.startPadding
import com.zenmetix.liftoff.chatbot.ui.theme.topPadding
import com.zenmetix.liftoff.chatui.ChatUI
import com.zenmetix.liftoff.chatui.ui.theme.Pink90

@Composable
fun WebView(
    webUrl: String,
    showAlert: Boolean = false
) {
    var showWeb by rememberSaveable {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier.background(color = Pink90, shape = RectangleShape),
    ) {
        val openDialog = remember { mutableStateOf(false) }
        Button(
            onClick = {
                openDialog.value = true
            },
            modifier = Modifier.padding(start = startPadding),
            content = {
                HeaderView(application = "Web Browser")
            }
        )
        AndroidView(
            modifier = Modifier.padding(top = topPadding),
            factory = { context ->
                WebView(context).apply {
                    // Returning false lets the WebView itself load every link, so navigation stays
                    // inside this view instead of leaving for a browser.
                    FS.setWebViewClient(this, object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest
                        ): Boolean {
                            return false
                        }
                    })
                    // this will enable the javascript settings, it can also allow xss vulnerabilities
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    settings.javaScriptEnabled = true
                    // enable local storage settings
                    settings.domStorageEnabled = true
                    // Together with supportMultipleWindows = false, pages cannot spawn new
                    // windows; window.open targets load in this same view.
                    settings.javaScriptCanOpenWindowsAutomatically = false
                    settings.setSupportMultipleWindows(false)
                    settings.setNeedInitialFocus(false)
                    settings.loadsImagesAutomatically = true
                    //fullstory
                    FS.trackWebView(this)
                    // The update block below runs this load again on recomposition, so the page
                    // reloads whenever webUrl or other read state changes.
                    loadUrl(webUrl)
                }
            }, update = {
                it.settings.useWideViewPort = true
                it.settings.loadWithOverviewMode = true
                FS.trackWebView(it)
                it.loadUrl(webUrl)
            }
        )
        // Enabled unconditionally, so system back never navigates the page's own history; it
        // always opens the exit path instead.
        BackHandler(true) {
            openDialog.value = true
        }
        // Without showAlert this sets showWeb on every recomposition while openDialog stays true,
        // and nothing here resets openDialog.
        if (openDialog.value) {
            if (showAlert) {
                ShowAlertDialog(
                    title = stringResource(id = R.string.exit_chat_warning_title),
                    body = stringResource(id = R.string.exit_chat_warning_message),
                    confirmText = stringResource(id = R.string.exit_chat_warning_yes),
                    dismissText = stringResource(id = R.string.exit_chat_warning_no),
                    onConfirmed = { showWeb = true },
                    onCanceled = { openDialog.value = false })
            } else {
                showWeb = true
            }
        }
    }
    // Once showWeb is true, ChatUI.Content() is drawn after the Column, below the web view, rather
    // than replacing it; rememberSaveable keeps that choice across configuration changes.
    if (showWeb) {
        ChatUI.HideWebView()
    }
}

/** The web view's title bar: the name of what shows the page. */
@Composable
fun HeaderView(application: String) = androidx.compose.material.Text(text = application)
