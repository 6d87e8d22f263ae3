/*
 * Shares one Gson with default settings, built once at class load, among all callers; a Gson
 * instance is thread-safe to share.
 */
package com.zenmetix.android.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson instance that parses responses and (un)parcels the Gson-backed models.
 */
public final class GsonManager {

    private static final Gson GSON = new GsonBuilder().create();

    private GsonManager() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
