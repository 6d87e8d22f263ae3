package com.zenmetix.android.sdk.model.weeklyad;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

import java.util.ArrayList;

/**
 * Weekly ad page items / hotspot response.
 */
public class WeeklyAdPageItemsResponse implements Parcelable {
    /**
     * The page items and their product data
     * (if available).
     */
    public ArrayList<WeeklyAdPageItem> pageItems;

    /**
     * The hot spot areas on a weekly ad page.
     */
    public ArrayList<WeeklyAdHotSpot> hotSpots;

    /**
     * Returns the hot spot coordinates for a given page item.
     * @param pageItem Page item that corresponds to the desired hot spot.
     * @return Hot spot for the given page item or null if the hot spot was not found.
     */
    public WeeklyAdHotSpot getHotSpot(WeeklyAdPageItem pageItem) {
        // Returns the first hot spot whose listing ID equals the item's; later duplicates are
        // ignored.
        WeeklyAdHotSpot ret = null;

        // Throws NullPointerException if hotSpots was never set.
        for(WeeklyAdHotSpot hotSpot : hotSpots) {
            if(hotSpot.getListingId().equals(pageItem.getListingId())) {
                ret = hotSpot;
                break;
            }
        }

        return ret;
    }

    // Parcelable Implementation
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both lists travel as one JSON string and are rebuilt by Gson in createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // Use GSON to serialize the instance.
        dest.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<WeeklyAdPageItemsResponse> CREATOR = new Parcelable.Creator<WeeklyAdPageItemsResponse>() {
        @Override
        public WeeklyAdPageItemsResponse createFromParcel(Parcel source) {
            return GsonManager.getInstance().fromJson(source.readString(), WeeklyAdPageItemsResponse.class);
        }

        @Override
        public WeeklyAdPageItemsResponse[] newArray(int size) {
            return new WeeklyAdPageItemsResponse[size];
        }
    };
}
