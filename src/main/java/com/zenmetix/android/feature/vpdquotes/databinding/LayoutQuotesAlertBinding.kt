/*
 * A view binding for the quotes alert layout. It finds four views once, at construction, and
 * exposes them. A settable model pushes its four texts into them. Instances come only from
 * inflate, which inflates the layout with no parent.
 */
package com.zenmetix.android.feature.vpdquotes.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zenmetix.android.feature.vpdquotes.R
import com.zenmetix.android.feature.vpdquotes.models.QuotesAlertUIModel

/** Binding of layout_quotes_alert: setting [quotesAlertUI] fills the dialog's texts. */
class LayoutQuotesAlertBinding private constructor(private val rootView: View) : ViewBinding {

    /**
     * With !!, construction throws if the layout lacks any of these four ids.
     */
    val titleText: TextView = rootView.findViewById<TextView>(R.id.quotes_alert_title)!!
    val messageText: TextView = rootView.findViewById<TextView>(R.id.quotes_alert_message)!!
    val saveButton: Button = rootView.findViewById<Button>(R.id.quotes_alert_save)!!
    val cancelButton: Button = rootView.findViewById<Button>(R.id.quotes_alert_cancel)!!

    var quotesAlertUI: QuotesAlertUIModel? = null
        set(value) {
            // The model is stored first, then its texts are copied; null clears all four texts.
            field = value
            titleText.text = value?.title
            messageText.text = value?.message
            saveButton.text = value?.saveText
            cancelButton.text = value?.cancelText
        }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Callable from Java as a static method.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutQuotesAlertBinding =
            LayoutQuotesAlertBinding(inflater.inflate(R.layout.layout_quotes_alert, null, false))
    }
}
