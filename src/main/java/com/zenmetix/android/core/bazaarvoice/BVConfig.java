/*
 * Decides whether review-service calls may go out, and builds the authentication callback URL for
 * a submission. isInitialized only asks getLastError for a reason to refuse, so the two always
 * agree. getLastError reads the BCPManager properties and the ServiceLocator load state afresh on
 * each call and caches nothing. buildAuthenticationCallback takes its base URI from the same
 * ServiceLocator that getLastError checks.
 */
package com.zenmetix.android.core.bazaarvoice;

import com.zenmetix.android.sdk.model.business.BcpAndroid;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.ServiceLocator;

/**
 * The app's Bazaarvoice Conversations settings: the client name and device fingerprint sent with
 * a submission, the hosted-authentication callback, and whether the configuration (the loaded service
 * table and the BCP flag) allows calls.
 */
public final class BVConfig {

    /** The client name the Conversations service knows this app by. */
    public static final String CLIENT_ID = "android";
    /** No device-fingerprint library is bundled, so no fingerprint is sent. */
    public static final String FINGERPRINT = null;

    private static final String SERVICE = "bazaarvoice";
    private static final String VERSION = "v1_0";

    private BVConfig() {
    }

    /** True when Bazaarvoice calls can be made. */
    public static boolean isInitialized() {
        return getLastError() == null;
    }

    /** Why Bazaarvoice calls cannot be made, or null when they can. */
    public static String getLastError() {
        // The checks run in order: a missing configuration or an unloaded service table is
        // reported first, so the enabled flag is read only on a non-null bcp.
        BcpAndroid bcp = BCPManager.getInstance().getProperties();
        if (bcp == null || !ServiceLocator.getInstance().isLoaded()) {
            return "The configuration and service table have not loaded";
        }
        if (!bcp.isBazaarvoiceEnabled()) {
            return "Bazaarvoice is disabled by the configuration";
        }
        return null;
    }

    /**
     * The page the hosted-authentication email links back to: the Conversations service's
     * authentication page for the product.
     */
    public static String buildAuthenticationCallback(String productDescription, String recordId) {
        // Starts from the service's POST endpoint for VERSION and appends an authenticate segment.
        // Uri.Builder encodes the query values, so a description with spaces or ampersands stays
        // one parameter.
        return ServiceLocator.getInstance().getUri(SERVICE, VERSION, HttpMethod.POST).buildUpon()
                .appendPath("authenticate")
                .appendQueryParameter("productId", recordId)
                .appendQueryParameter("description", productDescription)
                .build().toString();
    }
}
