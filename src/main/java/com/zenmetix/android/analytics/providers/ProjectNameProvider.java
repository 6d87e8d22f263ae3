package com.zenmetix.android.analytics.providers;

/**
 * Fragments implement this so the ideas page view can read a project name without casting to a
 * concrete class.
 */
public interface ProjectNameProvider {

    String getProjectName();
}
