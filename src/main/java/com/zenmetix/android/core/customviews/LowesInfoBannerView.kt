/*
 * A frame holding one full-width message. showBanner sets the text and makes the whole frame, not
 * just the text, run the action.
 */
package com.zenmetix.android.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/** An information banner: a message that runs its action when tapped. */
class LowesInfoBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val message = TextView(context)

    init {
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun showBanner(text: String, onClick: () -> Unit) {
        message.text = text
        // Each call replaces the previous action.
        setOnClickListener { onClick() }
    }
}
