package com.zenmetix.liftoff.chatbot

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper

import android.content.Intent
import android.net.Uri

/**
 * Replaces each URL span in the HTML message with a clickable span that publishes an analytics
 * event and opens the link through the chat UI.
 */
class MessageLinkifier(
    private val message: String,
    private val chatBotUI: ChatBotUI
): (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        val s: Spanned = HtmlCompat.fromHtml(this.message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val spannableText = SpannableString.valueOf(s)

        // Find all URL-Spans in spannableText
        val allUrlSpans = spannableText.getSpans(
            0, spannableText.length, URLSpan::class.java
        )

        for (span in allUrlSpans) {
            val spanStart = spannableText.getSpanStart(span)
            val spanEnd = spannableText.getSpanEnd(span)
            // The original span is removed so that its default click does not also open the URL;
            // its range is saved first because it cannot be read after removal.
            spannableText.removeSpan(span)

            spannableText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ChatEventHelper.publishChatEvent(
                        ChatEvent.ChatExternalClickThroughEvent
                    )
                    val linkUri = Uri.parse(span.url)
                    val linkIntent = Intent(Intent.ACTION_VIEW, linkUri)
                    chatBotUI.openDeepLink(linkIntent, span.url)
                }

                // The underline is set explicitly so links stay visibly marked once the URL span
                // is gone.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }, spanStart, spanEnd, 0)
        }
        // Nothing here sets a movement method, so the caller must provide one for the clicks to
        // work.
        textView.text = spannableText
    }
}
