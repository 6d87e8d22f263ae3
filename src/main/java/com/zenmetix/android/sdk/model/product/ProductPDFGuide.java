/*
 * Holds one PDF guide's type, title, MIME type and URL. Unlike the read-only models beside it, it
 * has setters, so a guide can be built or changed in code before going through the CREATOR from
 * GsonParcelable.creator.
 */
package com.zenmetix.android.sdk.model.product;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * A PDF guide of a product (manual, energy guide, lighting facts ...).
 */
public class ProductPDFGuide extends GsonParcelable {

    /**
     * Fields start empty, but the setters store null as given.
     */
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

    public static final Parcelable.Creator<ProductPDFGuide> CREATOR = GsonParcelable.creator(ProductPDFGuide.class);
}
