package com.zenmetix.android.sdk.model.taxonomy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Model for a taxonomy listing response: catalog metadata, breadcrumbs and the categories at this
 * level.
 */
public class TaxonomyCategoryList implements Parcelable {
    private String catalogName;
    private String nValue;
    private String timestamp;
    @SerializedName("recordsCount")
    private Integer recordCount;
    @SerializedName("BreadcrumbsList")
    private List<Breadcrumb> breadcrumbsList;
    @SerializedName("CategoryList")
    private List<TaxonomyCategory> productCategories;
  
    /**
     * Collections.emptyList() is immutable, so callers must not add to these lists when the JSON
     * left them absent.
     */
    public TaxonomyCategoryList() {
    	this.catalogName = "";
    	this.nValue = "";
    	this.timestamp = "";
    	this.recordCount = 0;
    	this.breadcrumbsList = Collections.emptyList();
    	this.productCategories = Collections.emptyList();
      
    }
   
    public String getCatalogName() {
       return this.catalogName;
    }

    public String getnValue() {
        return this.nValue;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    /**
     * Unboxes recordCount, so a null from JSON would throw NullPointerException here.
     */
    public int getRecordCount() {
        return this.recordCount;
    }

    public List<Breadcrumb> getBreadcrumbsList() {
        return this.breadcrumbsList;
    }

    public List<TaxonomyCategory> getProductCategories() {
        return this.productCategories;
    }
    
    // Parcelable Implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,  int arg1) {
        dest.writeString(this.catalogName);
        dest.writeString(this.nValue);
        dest.writeString(this.timestamp);
        // writeInt unboxes recordCount and throws if it is null.
        dest.writeInt(this.recordCount);
        // productCategories is written after breadcrumbsList and read back in the same order.
        dest.writeList(this.breadcrumbsList);
        dest.writeList(this.productCategories);
    }

    public static final Parcelable.Creator<TaxonomyCategoryList> CREATOR = new Parcelable.Creator<TaxonomyCategoryList>() {
        @Override
        public TaxonomyCategoryList createFromParcel(Parcel source) {
            return new TaxonomyCategoryList(source);
        }

        @Override
        public TaxonomyCategoryList[] newArray(int size) {
            return new TaxonomyCategoryList[size];
        }
    };

    /**
     * Reads in the same order as writeToParcel.
     */
    TaxonomyCategoryList(Parcel src) {
        this.catalogName = src.readString();
        this.nValue = src.readString();
        this.timestamp = src.readString();
        this.recordCount = src.readInt();
        // readList appends into an existing list, so a fresh mutable list is created first.
        this.breadcrumbsList = new ArrayList<Breadcrumb>();
        src.readList(breadcrumbsList, Breadcrumb.class.getClassLoader());
        this.productCategories = new ArrayList<TaxonomyCategory>();
        src.readList(productCategories, TaxonomyCategory.class.getClassLoader());

    }
    
    /*
     * (non-Javadoc)
     * @see Object#toString()
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .append("catalogName", catalogName)
            .append("nValue", nValue)
            .append("timestamp", timestamp)
            .append("recordCount", recordCount)
            .append("breadcrumbsList", breadcrumbsList)
            .append("productCategories", productCategories)
            .toString();
    }

}
