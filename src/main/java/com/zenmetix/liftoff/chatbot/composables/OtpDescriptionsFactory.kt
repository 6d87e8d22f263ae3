package com.zenmetix.liftoff.chatbot.composables

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Supplies a factory method that creates a [TextView] with the OTP descriptions as text.
 */
internal class OtpDescriptionsFactory(private val text: String) : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        return TextView(context).apply {
            /* Inject the text as HTML. */
            this.text = HtmlCompat.fromHtml(this@OtpDescriptionsFactory.text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(Color.BLACK)
            // Links get their own color because the body text is black and links would otherwise
            // not stand out.
            setLinkTextColor(Color.parseColor("#FF0041C2"))
        }
    }
}
