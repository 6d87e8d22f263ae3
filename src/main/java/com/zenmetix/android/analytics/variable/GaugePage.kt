/*
 * GaugeAnalyticsManager sends the name as page_name and, in trackState, as the state name; colons
 * separate its levels.
 */
package com.zenmetix.android.analytics.variable

import com.zenmetix.android.core.analytics.model.PageTaxonomy

/**
 * The pages of the newer screens that report to Gauge; pageName is the reported page name.
 */
enum class GaugePage(val pageName: String) {
    ACCOUNT("account"),
    BUY_IT_AGAIN("account:buy-it-again"),
    CHECKOUT("checkout"),
    DIY_LOYALTY_DASHBOARD("loyalty:diy-dashboard"),
    HOME_PAGE("homepage"),
    LOYALTY_BENEFITS_PAGE("loyalty:benefits"),
    LOYALTY_DASHBOARD("loyalty:dashboard"),
    OFFERS("wallet:offers"),
    OFFERS_V2_DETAILS("wallet:offer-details"),
    PDP("product-detail"),
    PLANT_LENS("plant-lens"),
    SHOP_BY_PROJECT("shop-by-project"),
    VPD_ACCOUNT("account:vpd-quotes");

    /** The page as a page view reports it: its name and its taxonomy (the name's levels). */
    class PageView(val pageName: String, val taxonomy: PageTaxonomy?)

    /**
     * A new PageView is built on each access by splitting the name on ":", e.g. VPD_ACCOUNT gives
     * the levels account and vpd-quotes. The taxonomy is the core model's PageTaxonomy, not the
     * pageview one.
     */
    val pageView: PageView
        get() = PageView(pageName, PageTaxonomy(pageName.split(":")))
}
