package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * A paint line of an in-store order.
 * Parcelled as its Gson JSON.
 */
public class PaintItem implements Parcelable {

    private String description = "";
    private String colorName = "";
    private String quantity = "";

    public String getDescription() {
        return description;
    }

    public String getColorName() {
        return colorName;
    }

    public String getQuantity() {
        return quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<PaintItem> CREATOR = new Parcelable.Creator<PaintItem>() {
        @Override
        public PaintItem createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), PaintItem.class);
        }

        @Override
        public PaintItem[] newArray(int size) {
            return new PaintItem[size];
        }
    };
}
