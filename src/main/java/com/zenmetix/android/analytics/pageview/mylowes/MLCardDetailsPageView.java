package com.zenmetix.android.analytics.pageview.mylowes;

/**
 * Adds "my-lowes-card-details" after whatever levels the PreferencesPageView constructor has
 * already added.
 */
public class MLCardDetailsPageView extends PreferencesPageView {

    public MLCardDetailsPageView() {
        
        taxonomy.addLevel("my-lowes-card-details");
    }

}
