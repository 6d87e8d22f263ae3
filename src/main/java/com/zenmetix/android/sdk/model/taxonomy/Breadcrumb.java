package com.zenmetix.android.sdk.model.taxonomy;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * One step of a category path.
 * Parcelled as its Gson JSON.
 */
public class Breadcrumb implements Parcelable {

    private String id = "";
    private String name = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<Breadcrumb> CREATOR = new Parcelable.Creator<Breadcrumb>() {
        @Override
        public Breadcrumb createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), Breadcrumb.class);
        }

        @Override
        public Breadcrumb[] newArray(int size) {
            return new Breadcrumb[size];
        }
    };
}
