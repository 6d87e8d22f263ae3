package com.zenmetix.android.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Services {

    /**
     * Null if the JSON has no "data" field.
     */
    @SerializedName("data")
    private ArrayList<Service> services;

    public ArrayList<Service> getServices() {
        return services;
    }
}
