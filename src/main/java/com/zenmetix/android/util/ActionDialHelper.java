/*
 * Starts ACTION_DIAL with a tel: URI, so the dialer opens with the number filled in but does not
 * place the call. The customer-care form takes its raw number from BCPManager.
 */
package com.zenmetix.android.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.util.Log;

import org.apache.commons.lang3.StringUtils;

/**
 * Opens the phone dialer with a number filled in.
 */
public final class ActionDialHelper {

    private ActionDialHelper() {
    }

    /** The customer-care number of the business configuration. */
    public static boolean dialCustomerCarePhoneNumber(String tag, Fragment fragment) {
        return dialPhoneNumber(tag, fragment, BCPManager.getInstance().getCustomerCarePhoneNumberRaw());
    }

    /** True when the dialer was started; a blank number or a device with no dialer starts nothing. */
    public static boolean dialPhoneNumber(String tag, Fragment fragment, String phoneNumber) {
        // A null activity means the fragment is detached, and startActivity would throw. A blank
        // or null number returns false without trying.
        if (StringUtils.isBlank(phoneNumber) || fragment.getActivity() == null) {
            return false;
        }
        try {
            // The number is trimmed but otherwise passed as it is, so any formatting characters
            // reach the dialer unchanged.
            fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim())));
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(tag, e);
            return false;
        }
    }
}
