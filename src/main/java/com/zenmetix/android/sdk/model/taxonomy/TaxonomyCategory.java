package com.zenmetix.android.sdk.model.taxonomy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenmetix.android.sdk.model.universal.ImageUrl;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Model for one taxonomy category, filled by Gson from the JSON keys named in the annotations and
 * passed between components as a Parcelable.
 */
public class TaxonomyCategory implements Parcelable {
    @SerializedName("Id")
    private String productCategoryId;
    /**
     * Has no serialized name, so Gson maps it from the JSON key "isLeaf".
     */
    private Boolean isLeaf;
    @SerializedName("Name")
    private String name;
    @SerializedName("imageURLs")
    private ImageUrl imageUrl;

    /**
     * Defaults let Gson leave absent JSON fields as empty strings, a leaf category and an empty
     * image holder rather than null.
     */
    public TaxonomyCategory() {
        this.productCategoryId = "";
    	this.isLeaf = true;
        this.name = "";
        this.imageUrl = new ImageUrl();
    }

   
    public String getProductCategoryId() {
       return this.productCategoryId;
    }
    
    public Boolean getIsLeaf() {
        return this.isLeaf;
    }

    public String getName() {
        return this.name;
    }

    public ImageUrl getImageUrl() {
        return this.imageUrl;
    }
    
    // Parcelable Implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,  int arg1) {
        dest.writeString(this.productCategoryId);
        // writeValue is used because the field is a boxed Boolean that may be null; writeString
        // and the other writers must stay in the same order as the reads in the parcel
        // constructor.
        dest.writeValue(this.isLeaf);
        dest.writeString(this.name);
        dest.writeParcelable(this.imageUrl, arg1);
    }

    public static final Parcelable.Creator<TaxonomyCategory> CREATOR = new Parcelable.Creator<TaxonomyCategory>() {
        @Override
        public TaxonomyCategory createFromParcel(Parcel source) {
            return new TaxonomyCategory(source);
        }

        @Override
        public TaxonomyCategory[] newArray(int size) {
            return new TaxonomyCategory[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; any reordering shifts every
     * later value.
     */
    TaxonomyCategory(Parcel src) {
        this.productCategoryId = src.readString();

        this.isLeaf = (Boolean) src.readValue(Boolean.class.getClassLoader());
        this.name = src.readString();
        this.imageUrl = src.readParcelable(ImageUrl.class.getClassLoader());
    }

    /*
     * (non-Javadoc)
     * @see Object#toString()
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("productCategoryId", productCategoryId)
                .append("isLeaf", isLeaf)
                .append("name", name)
                .append("imageUrl", imageUrl)
                .toString();
    }
}
