/*
 * Lists the configurator screens' analytics pages; each constant's PageView holds the page name
 * that is reported.
 */
package com.zenmetix.android.core.analytics.model

/** The modern screens' analytics pages, each with its page view's name. */
enum class CorePage(val pageView: PageView) {
    paintConfigPage(PageView("paint")),
    paintConfigDetailPage(PageView("paint-configurator-detail"));

    data class PageView(val pageName: String)
}
