/*
 * The contract a model meets to be placed on the store map: a text to show and an in-store
 * location, which may be null.
 */
package com.zenmetix.android.sdk.model;

import com.zenmetix.android.sdk.model.universal.Location;

/**
 * Something that can be shown on the store map: it has a description and an in-store location.
 */
public interface Mappable {

    String getFullDescription();

    Location getLocation();
}
