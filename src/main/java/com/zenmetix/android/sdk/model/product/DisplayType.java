/*
 * The one list display style a catalogue-service product can have.
 */
package com.zenmetix.android.sdk.model.product;

/**
 * How a catalogue-service product is shown in lists.
 */
public enum DisplayType {
    REGULAR
}
