package com.zenmetix.android.analytics.pageview.mylowes;

/**
 * Adds "request-card" after whatever levels the PreferencesPageView constructor has already added.
 */
public class RequestMLCardPageView extends PreferencesPageView {

    public RequestMLCardPageView() {
        
        taxonomy.addLevel("request-card");
    }

}
