/*
 * Reports location as on when GPS or network location is enabled, and offers a dialog whose
 * positive button opens the system location settings.
 */
package com.zenmetix.android.util;

import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zenmetix.android.R;

/**
 * Whether the device's location services are on, and the prompt that sends the user to turn them on.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    public static boolean isLocationServiceEnabled(LocationManager locationManager) {
        // A null manager counts as off, and passive or other providers are ignored.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Asks to open the location settings. */
    public static void promptEnableLocationServices(final Fragment fragment) {
        // requireActivity throws if the fragment is detached, so call this only while the fragment
        // is attached. Cancel only dismisses the dialog.
        new AlertDialog.Builder(fragment.requireActivity())
                .setTitle(R.string.location_services_off_title)
                .setMessage(R.string.location_services_off_message)
                .setPositiveButton(R.string.settings, (dialog, which) ->
                        fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
