/*
 * Stand-in for Google Play's in-app review API (com.google.android.play:review), which the
 * registry reached here does not serve: the members the app calls.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface ReviewManager {

    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
