package com.zenmetix.android.sdk.eventbus.events.weeklyad;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPage;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPageItemsResponse;
import com.zenmetix.android.sdk.util.GsonManager;

/**
 * Parcelable by writing the whole event, page included, as one Gson JSON string.
 */
public class WeeklyAdsPageItemsEvent extends ServiceEvent<WeeklyAdPageItemsResponse> implements Parcelable {

    public static final Parcelable.Creator<WeeklyAdsPageItemsEvent> CREATOR = new WeeklyAdsPageItemsEventCreator();
    /**
     * The page whose items were requested, so the response can be matched to it.
     */
    public WeeklyAdPage page;

    public WeeklyAdsPageItemsEvent(final Event.EventId eventId, final WeeklyAdPage page) {
        super(eventId);
        this.page = page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Read back only by WeeklyAdsPageItemsEventCreator, which expects exactly this one string.
        out.writeString(GsonManager.getInstance().toJson(this));
    }

}
