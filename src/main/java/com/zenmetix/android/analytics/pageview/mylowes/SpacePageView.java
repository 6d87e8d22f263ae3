package com.zenmetix.android.analytics.pageview.mylowes;

/**
 * Adds "space-detail" below the level created by the "home-profile" constructor.
 */
public class SpacePageView extends HomeProfilePageView {

    public SpacePageView() {
        
        taxonomy.addLevel("space-detail");
    }

}
