package com.zenmetix.liftoff.chatbot

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat

/**
 * Builds a centred 12sp TextView from HTML whose links are clickable through LinkMovementMethod.
 */
class MessageTextViewFactory(private val message: String): (Context) -> View {
    override fun invoke(context: Context): View {
        return TextView(context).also {
            it.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
            it.gravity = Gravity.CENTER
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            it.setTextColor(Color.parseColor("#FF000000"))
            it.linksClickable = true
            it.setLinkTextColor(Color.parseColor("#FF0041C2"))
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
