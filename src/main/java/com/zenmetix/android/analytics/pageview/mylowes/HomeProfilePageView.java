package com.zenmetix.android.analytics.pageview.mylowes;

/**
 * Its taxonomy is based on the label "home-profile", and subclasses add a further level below it.
 */
public class HomeProfilePageView extends MyLowesPageView {

    public HomeProfilePageView() {
        super("home-profile");
    }

}
