package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * A PDF guide of a product (manual, energy guide, lighting facts ...).
 * Parcelled as its Gson JSON.
 */
public class ProductPDFGuide implements Parcelable {

    private String type = "";
    private String guideTitle = "";
    private String mimeType = "";
    private String url = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGuideTitle() {
        return guideTitle;
    }

    public void setGuideTitle(String guideTitle) {
        this.guideTitle = guideTitle;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<ProductPDFGuide> CREATOR = new Parcelable.Creator<ProductPDFGuide>() {
        @Override
        public ProductPDFGuide createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), ProductPDFGuide.class);
        }

        @Override
        public ProductPDFGuide[] newArray(int size) {
            return new ProductPDFGuide[size];
        }
    };
}
