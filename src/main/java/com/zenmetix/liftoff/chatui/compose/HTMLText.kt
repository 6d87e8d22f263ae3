package com.zenmetix.liftoff.chatui.compose

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

@Composable
fun HTMLText(source: String, modifier: Modifier = Modifier, colorHex: String = "#FF000000") {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                // Compact mode separates block elements with single line breaks instead of blank
                // lines.
                text = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_COMPACT)
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                // parseColor throws IllegalArgumentException when colorHex is malformed, and
                // because the factory runs at composition this fails the whole composition.
                setTextColor(Color.parseColor(colorHex))
                setLinkTextColor(Color.parseColor("#FF0041C2"))
            }
        },
        update = { textView ->
            textView.text = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_COMPACT)
            textView.setTextColor(Color.parseColor(colorHex))
        }
    )
}
