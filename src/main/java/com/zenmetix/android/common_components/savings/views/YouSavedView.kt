/*
 * A text view that formats a savings line from a string resource and hides itself when there is no
 * percentage.
 */
package com.zenmetix.android.common_components.savings.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zenmetix.android.R
import com.zenmetix.android.core.quote.model.YouSavedFromPageType

/** The "you saved" line of a priced item: shown only where the item has a saving. */
class YouSavedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setSavings(savings: String, savingsPercent: String?, savingsLabel: String?, fromPage: YouSavedFromPageType) {
        // Visibility depends only on the percent: null or "" hides the view even when savings is
        // set. The text is set either way, with the default label when savingsLabel is null.
        visibility = if (savingsPercent.isNullOrEmpty()) View.GONE else View.VISIBLE
        text = context.getString(R.string.you_saved, savingsLabel ?: context.getString(R.string.you_saved_label), savings, savingsPercent.orEmpty())
    }
}
