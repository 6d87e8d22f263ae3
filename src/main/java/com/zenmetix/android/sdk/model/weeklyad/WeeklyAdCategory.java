package com.zenmetix.android.sdk.model.weeklyad;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * A department of a weekly ad with the number of its items.
 * Parcelled as its Gson JSON.
 */
public class WeeklyAdCategory implements Parcelable {

    @com.google.gson.annotations.SerializedName("categoryid")
    private String categoryId = "";
    private String name = "";
    private int count;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<WeeklyAdCategory> CREATOR = new Parcelable.Creator<WeeklyAdCategory>() {
        @Override
        public WeeklyAdCategory createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), WeeklyAdCategory.class);
        }

        @Override
        public WeeklyAdCategory[] newArray(int size) {
            return new WeeklyAdCategory[size];
        }
    };
}
