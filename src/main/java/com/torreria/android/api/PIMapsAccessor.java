/*
 * Holds the SDK's process-wide settings in one static instance set by initWithEnvironment, which
 * also puts the API key and a per-install device id into URLBuilder's static fields for the
 * request builders. Environment checks and carries the settings, and its setters chain.
 * getInstance throws until initWithEnvironment has run, and isInitialized lets callers check
 * first.
 */
package com.torreria.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.torreria.net.url.URLBuilder;

import java.util.UUID;

/**
 * Entry point of the SDK's settings: the web services' base URI and API key, which image types and
 * which places a venue sync loads. Initialise it once with an {@link Environment}.
 */
public final class PIMapsAccessor {

    /** Which places a deep venue sync loads. */
    public enum VenuePlacesToLoad {
        PIMapsVenuePlacestoLoad_AllPlaces,
        PIMapsVenuePlacestoLoad_OnlyServices,
        PIMapsVenuePlacestoLoad_None
    }

    /** The settings the SDK runs with. */
    public static class Environment {
        final Context context;
        final Uri baseUri;
        final String apiKey;
        String imageTypesToLoad;
        VenuePlacesToLoad venuePlacesToLoad = VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces;

        public Environment(Context context, Uri baseUri, String apiKey) {
            if (context == null || baseUri == null) {
                throw new IllegalArgumentException("context and baseUri cannot be null");
            }
            if (apiKey == null || apiKey.length() == 0) {
                throw new IllegalArgumentException("apiKey cannot be null or empty");
            }
            // The application context is kept when available, so the process-wide instance does
            // not hold on to an Activity or Service.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.baseUri = baseUri;
            this.apiKey = apiKey;
        }

        /** Comma-separated image types the zone images feed is asked for; null asks for all. */
        public Environment setImageTypesToLoad(String imageTypes) {
            imageTypesToLoad = imageTypes;
            return this;
        }

        public Environment setVenuePlacesToLoad(VenuePlacesToLoad option) {
            venuePlacesToLoad = option;
            return this;
        }
    }

    private static PIMapsAccessor sInstance;

    private final Environment mEnvironment;

    private PIMapsAccessor(Environment environment) {
        mEnvironment = environment;
    }

    /**
     * Each call replaces the previous instance and overwrites URLBuilder's key and device id.
     * Setters called on the Environment afterwards still take effect, because the instance keeps
     * that same object.
     */
    public static synchronized void initWithEnvironment(Environment environment) {
        if (environment == null) {
            throw new IllegalArgumentException("environment cannot be null");
        }
        sInstance = new PIMapsAccessor(environment);
        URLBuilder.apiKey = environment.apiKey;
        URLBuilder.devId = deviceId(environment.context);
    }

    public static synchronized boolean isInitialized() {
        return sInstance != null;
    }

    public static synchronized PIMapsAccessor getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("PIMapsAccessor is not initialized; call initWithEnvironment first");
        }
        return sInstance;
    }

    /** An id made once per install and kept in the SDK's preferences. */
    private static String deviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PIMapsAccessor", Context.MODE_PRIVATE);
        String id = prefs.getString("dev_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("dev_id", id).commit();
        }
        return id;
    }

    public Context getContext() {
        return mEnvironment.context;
    }

    public Uri getBaseUri() {
        return mEnvironment.baseUri;
    }

    public String getApiKey() {
        return mEnvironment.apiKey;
    }

    public String getImageTypesToLoad() {
        return mEnvironment.imageTypesToLoad;
    }

    public VenuePlacesToLoad getVenuePlacesToLoadOption() {
        return mEnvironment.venuePlacesToLoad;
    }
}
