/*
 * Throws IllegalArgumentException naming the argument, e.g. venueUUID cannot be null or empty, for
 * a null or empty string.
 */
package com.torreria.utils;

/**
 * Argument checks of the URL builders.
 */
public final class ParameterCheck {

    private ParameterCheck() {
    }

    public static void throwIfNullOrEmpty(String name, String value) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException(name + " cannot be null or empty");
        }
    }
}
