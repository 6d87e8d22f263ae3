package com.zenmetix.android.sdk.model;

/**
 * Width and height as strings, plus a quantity that can be changed.
 */
public interface SpaceDimension {

    String getWidth();
    String getHeight();

    int getQuantity();
    void setQuantity(int quantity);

}
