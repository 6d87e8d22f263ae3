/*
 * Keeps the LiveData last passed to setSelectedIndexLiveData; it is null until then and read-only
 * from outside. @JvmOverloads supplies the constructor that layout inflation calls.
 */
package com.zenmetix.android.feature.search.visual

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.LiveData

/** The visual search's mode tabs; it follows the selected mode of [selectedIndex]. */
class SearchModeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var selectedIndex: LiveData<Int>? = null
        private set

    fun setSelectedIndexLiveData(liveData: LiveData<Int>) {
        selectedIndex = liveData
    }
}
