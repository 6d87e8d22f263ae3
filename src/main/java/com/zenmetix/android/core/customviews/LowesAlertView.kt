/*
 * Builds a horizontal alert row in code: a text that takes the free width, followed by a close
 * button. The click and dismiss listeners are set separately. Closing hides the view before it
 * tells the dismiss listener, and without a listener it only hides the view.
 */
package com.zenmetix.android.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

/**
 * An alert row: its text opens what the alert is about, its close button hides the alert and
 * tells the dismiss listener.
 */
class LowesAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnAlertClickListener {
        fun onAlertClicked()
    }

    interface OnAlertDismissListener {
        fun onAlertDismiss()
    }

    val alertText = TextView(context)
    val closeButton = ImageButton(context)
    private var dismissListener: OnAlertDismissListener? = null

    init {
        orientation = HORIZONTAL
        // A width of 0 with weight 1 makes the text take all the room the close button leaves.
        addView(alertText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        // The system's cancel string serves as the close button's spoken label.
        closeButton.contentDescription = context.getString(android.R.string.cancel)
        closeButton.setOnClickListener {
            // GONE also frees the row's space in the parent layout.
            visibility = View.GONE
            dismissListener?.onAlertDismiss()
        }
        addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setAlertText(text: CharSequence) {
        alertText.text = text
    }

    fun setAlertClickListener(listener: OnAlertClickListener) {
        // Each call replaces the previous click listener. Only the text takes the tap, not the
        // rest of the row.
        alertText.setOnClickListener { listener.onAlertClicked() }
    }

    fun setAlertDismissListener(listener: OnAlertDismissListener) {
        dismissListener = listener
    }
}
