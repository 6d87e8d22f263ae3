package com.zenmetix.android.sdk.model.houzz;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Parses a Houzz space query response. It maps the 'Items' to a list of
 * spaces and the 'TotalItemCount' value to the total item count.
 */
public class HouzzSpaceQueryResult
{
    /**
     * Defaults to an empty list, so a response without "Items" yields no spaces instead of null.
     */
    @SerializedName("Items")
    private ArrayList<HouzzSpace> houzzSpaces = new ArrayList<HouzzSpace>();

    /**
     * This is the server-reported total, which may exceed the number of items returned in this
     * response.
     */
    @SerializedName("TotalItemCount")
    private int totalItemCount = 0;

    public void setHouzzSpaces(ArrayList<HouzzSpace> houzzSpaces) {
        this.houzzSpaces = houzzSpaces;
    }

    public ArrayList<HouzzSpace> getHouzzSpaces() {
        return this.houzzSpaces;
    }

    public void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public int getTotalItemCount() {
        return this.totalItemCount;
    }
}
