package com.zenmetix.android.analytics.pageview.mylowes;

/**
 * Adds "unassigned-space" below the level created by the "home-profile" constructor.
 */
public class UnassignedPageView extends HomeProfilePageView {

    public UnassignedPageView() {
        
        taxonomy.addLevel("unassigned-space");
    }

}
