package com.zenmetix.liftoff.chatbot.composables

import android.graphics.Color as AndroidColor
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.ui.theme.cornerRadius
import com.zenmetix.liftoff.chatbot.ui.theme.horizontalPadding
import com.zenmetix.liftoff.chatbot.ui.theme.verticalPadding
import com.zenmetix.liftoff.chatui.ui.theme.TitleStyle

@Composable
fun DefaultCUIComponentItem(
    modifier: Modifier = Modifier,
    text: String = "",
    backgroundColor: Color = Color.White,
    textColor: Color = Color.Black,
    isHtml: Boolean,
    onLinkClick: (url: String) -> Unit = {},
) {
    Box(
        modifier = modifier
            .wrapContentSize()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(cornerRadius)
            ),
        contentAlignment = Alignment.Center
    ) {

        if (isHtml) {
            // Inline colour styling is dropped from the parsed spans in update, so text takes the
            // colours set below. Visible text and URLs are left as they are.
            AndroidView(
                factory = { context ->
                    TextView(context).apply {
                        // This text is replaced by the rewritten spannable in update, which runs
                        // after factory. The early set only covers the first frame.
                        setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        // Fixed black instead of textColor, so HTML items ignore the textColor
                        // parameter.
                        setTextColor(AndroidColor.parseColor("#FF000000"))
                        setLinksClickable(true)
                        setLinkTextColor(AndroidColor.parseColor("#FF0041C2"))

                        // MovementMethod for clickable links
                        movementMethod = LinkMovementMethod.getInstance()

                        // 12 dp horizontal and 6 dp vertical. With density 2.0, 12 dp gives (24 +
                        // 0.5).toInt() = 24 px.
                        setPadding(dpToPx(this, 12), dpToPx(this, 6), dpToPx(this, 12), dpToPx(this, 6))
                    }
                },
                update = { textView ->
                    val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    val spannable = SpannableString.valueOf(spanned)
                    spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java).forEach { spannable.removeSpan(it) }
                    spannable.getSpans(0, spannable.length, BackgroundColorSpan::class.java).forEach { spannable.removeSpan(it) }

                    val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
                    spans.forEach { span ->
                        val start = spannable.getSpanStart(span)
                        val end = spannable.getSpanEnd(span)
                        spannable.removeSpan(span)
                        // Each URLSpan is swapped for a ClickableSpan over the same range, so taps
                        // go to onLinkClick instead of the default browser intent. Span flags are
                        // 0, the default.
                        spannable.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {

                                // The marker is checked against the whole HTML, not the tapped
                                // link, so with one marked element every link in this item
                                // publishes the event.
                                if (text.contains("data-seasonal-analytics='true'")) {
                                    ChatEventHelper.publishChatEvent(
                                        ChatEvent.ChatSeasonalDealEvent(
                                            (widget as? TextView)?.text?.subSequence(
                                                start,
                                                end
                                            ).toString()
                                        )
                                    )
                                }
                                // Runs after any analytics event, so publishing precedes
                                // navigation.
                                onLinkClick(span.getURL())
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                // Underline is forced on, so links stay distinguishable even where
                                // the base draw state leaves it off.
                                ds.isUnderlineText = true
                            }
                        }, start, end, 0)
                    }
                    textView.text = spannable
                })
        } else {
            // The plain path uses theme paddings and TitleStyle, not the fixed HTML values.
            Text(
                text = text,
                modifier = Modifier.padding(
                    start = horizontalPadding,
                    top = verticalPadding,
                    end = horizontalPadding,
                    bottom = verticalPadding
                ), style = TitleStyle.copy(color = textColor)
            )
        }
    }
}

// Convert dp to pixels for padding
private fun dpToPx(view: TextView, dp: Int): Int =
    (dp * view.resources.displayMetrics.density + 0.5f).toInt()
