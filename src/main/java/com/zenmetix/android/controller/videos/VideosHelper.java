package com.zenmetix.android.controller.videos;

import com.zenmetix.android.sdk.util.Log;

public class VideosHelper {

    // Debugging
    private static final String TAG = VideosHelper.class.getSimpleName();

    /**
     * Converts the String representation of the video's rating to a float.
     * @param ratingStr - The String representation of the video's rating.
     * @return The float representation of the video's rating.
     */
    public static Float convertRatingForDisplay(String ratingStr) {
        float rating;
        try {
            rating = Float.valueOf(ratingStr);
        } catch (NumberFormatException n) {
            Log.e(TAG, "The video's rating could not be converted to a Float.  Setting the rating to 0.0");
            rating = 0;
        }
        return rating;
    }

    /**
     * Formats the views with their associated string.
     * @param views - The number of views the video has.
     * @return A string in the form <views> view or <views> views.
     */
    public static String formatViewsForDisplay(int views) {
        String views_prefix;
        if (views == 1) {
            views_prefix = views + " view";
        } else if (views > 1){
            views_prefix = views + " views";
        } else {
            views_prefix = "0 views";
        }
        return views_prefix;
    }

    /**
     * Formats the video's numeric duration to a readable duration.
     * @param durationNum - The number of seconds the duration is.
     * @return The duration in the form minutes:seconds.
     */
    public static String formatDurationForDisplay(int durationNum) {

        String durationStr = "0:00";
        double durationDouble;
        long durationMinutes;
        long durationSeconds;

        if (durationNum != 0) {

            try {
                durationDouble = Integer.valueOf(durationNum);
            } catch (NumberFormatException n) {
                durationDouble = 0;
                Log.e(TAG, "The video's duration could not be converted to a Double.  Setting the duration to 0:00");
            }

            durationMinutes = (long) Math.floor(durationDouble / 60);
            durationSeconds = (long) (durationDouble % 60);
            // Pads single-digit seconds with a leading zero so 5 shows as "05".
            durationStr = durationMinutes + ":" + (durationSeconds > 9 ? durationSeconds : ("0" + durationSeconds));
        }

        return durationStr;

    }
}
