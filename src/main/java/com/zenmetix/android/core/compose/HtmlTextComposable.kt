/*
 * Renders HTML in a classic TextView inside Compose, styled by a small data model.
 */
package com.zenmetix.android.core.compose

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/** HTML text as a text view shows it; links are followed when [enableLinkEvent]. */
data class HtmlTextUIModel(
    val enableLinkEvent: Boolean = false,
    val text: String = "",
    val textColor: Int? = null,
    val linkTextColor: Int? = null,
    val bgColor: Int? = null
)

@Composable
fun HtmlTextComposable(htmlTextUIModel: HtmlTextUIModel, modifier: Modifier = Modifier) {
    /**
     * update reruns when the model changes. Each colour is applied only when given, so a null
     * colour leaves the view's current value. Links respond to taps only through
     * LinkMovementMethod, which is set when enableLinkEvent is true.
     */
    AndroidView(factory = { TextView(it) }, modifier = modifier, update = { view ->
        view.text = HtmlCompat.fromHtml(htmlTextUIModel.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        htmlTextUIModel.textColor?.let { view.setTextColor(it) }
        htmlTextUIModel.linkTextColor?.let { view.setLinkTextColor(it) }
        htmlTextUIModel.bgColor?.let { view.setBackgroundColor(it) }
        if (htmlTextUIModel.enableLinkEvent) view.movementMethod = LinkMovementMethod.getInstance()
    })
}
