package com.zenmetix.android.analytics.pageview.mylowes;

/**
 * Same as the home profile page view, but with the label "set-up-profile" in place of
 * "home-profile".
 */
public class NewHomeProfilePageView extends MyLowesPageView {

    public NewHomeProfilePageView() {
        super("set-up-profile");
    }

}
