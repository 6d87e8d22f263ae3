/*
 * Gives the same two levels as a MyLowesPageView built with "preferences".
 */
package com.zenmetix.android.analytics.pageview.mylowes;

/**
 * A page of the account preferences; subclasses add their level.
 */
public class PreferencesPageView extends MyLowesPageView {

    public PreferencesPageView() {
        super("preferences");
    }
}
