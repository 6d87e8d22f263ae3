/*
 * Stand-in for Google Play's in-app review API: the token of one review flow.
 */
package com.google.android.play.core.review;

public final class ReviewInfo {
}
