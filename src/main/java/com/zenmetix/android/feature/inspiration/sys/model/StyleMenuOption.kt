/*
 * Ties each render-menu action to its label's string resource. A StyleMenuOption wraps one type,
 * and styleActionMenu shows its label.
 */
package com.zenmetix.android.feature.inspiration.sys.model

import com.zenmetix.android.feature.inspiration.R

/** What the render screen's action menu offers for a styled image. */
enum class StyleMenuType(val labelRes: Int) {
    CompareWithOriginal(R.string.dys_action_compare),
    DownloadImage(R.string.dys_action_download),
    ShareImage(R.string.dys_action_share),
}

/** One entry of the render screen's action menu. */
data class StyleMenuOption(val type: StyleMenuType)
