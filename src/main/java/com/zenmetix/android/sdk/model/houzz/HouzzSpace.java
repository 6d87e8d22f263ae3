package com.zenmetix.android.sdk.model.houzz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, including the thumbnail widths and heights, and the defaults are empty
 * strings. Gson fills them from the capitalized JSON keys given in each SerializedName.
 */
public class HouzzSpace implements Parcelable {

    @SerializedName("Id")
    private String id = "";

    @SerializedName("Title")
    private String title = "";

    @SerializedName("Description")
    private String description = "";

    @SerializedName("ThumbUrl1")
    private String thumbUrl1 = "";

    @SerializedName("ThumbWidth1")
    private String thumbWidth1 = "";

    @SerializedName("ThumbHeight1")
    private String thumbHeight1 = "";

    @SerializedName("ThumbUrl2")
    private String thumbUrl2 = "";

    @SerializedName("ThumbWidth2")
    private String thumbWidth2 = "";

    @SerializedName("ThumbHeight2")
    private String thumbHeight2 = "";

    @SerializedName("ThumbUrl3")
    private String thumbUrl3 = "";

    @SerializedName("ThumbWidth3")
    private String thumbWidth3 = "";

    @SerializedName("ThumbHeight3")
    private String thumbHeight3 = "";

    @SerializedName("Style")
    private String style = "";

    @SerializedName("CategoryId")
    private String categoryId = "";

    @SerializedName("CategoryName")
    private String categoryName = "";

    @SerializedName("MetroArea")
    private String metroArea = "";

    @SerializedName("ProjectId")
    private String projectId = "";

    @SerializedName("ViewSpaceLink")
    private String viewSpaceLink = "";

    @SerializedName("ProfessionalName")
    private String professionalName = "";

    @SerializedName("ProfessionalProfileLink")
    private String professionalProfileLink = "";

    @SerializedName("ProfessionalProfileImage")
    private String professionalProfileImage = "";

    public String getId() {
        return this.id;
    }
    
    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getThumbUrl2() {
        return this.thumbUrl2;
    }

    public String getStyle() {
        return this.style;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getMetroArea() {
        return this.metroArea;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public String getProfessionalName() {
        return this.professionalName;
    }

    public String getProfessionalProfileLink() {
        return this.professionalProfileLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All 21 fields are written as strings in declaration order. This includes fields with no
     * getter, such as the thumbnail 1 and 3 data, viewSpaceLink and professionalProfileImage, so
     * they survive a parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.thumbUrl1);
        parcel.writeString(this.thumbWidth1);
        parcel.writeString(this.thumbHeight1);
        parcel.writeString(this.thumbUrl2);
        parcel.writeString(this.thumbWidth2);
        parcel.writeString(this.thumbHeight2);
        parcel.writeString(this.thumbUrl3);
        parcel.writeString(this.thumbWidth3);
        parcel.writeString(this.thumbHeight3);
        parcel.writeString(this.style);
        parcel.writeString(this.categoryId);
        parcel.writeString(this.categoryName);
        parcel.writeString(this.metroArea);
        parcel.writeString(this.projectId);
        parcel.writeString(this.viewSpaceLink);
        parcel.writeString(this.professionalName);
        parcel.writeString(this.professionalProfileLink);
        parcel.writeString(this.professionalProfileImage);
    }

    /**
     * This must read the 21 strings in exactly the order writeToParcel writes them. Inserting or
     * reordering one field in only one of the two methods silently shifts every later value into
     * the wrong field.
     */
    HouzzSpace(Parcel parcel) {
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.thumbUrl1 = parcel.readString();
        this.thumbWidth1 = parcel.readString();
        this.thumbHeight1 = parcel.readString();
        this.thumbUrl2 = parcel.readString();
        this.thumbWidth2 = parcel.readString();
        this.thumbHeight2 = parcel.readString();
        this.thumbUrl3 = parcel.readString();
        this.thumbWidth3 = parcel.readString();
        this.thumbHeight3 = parcel.readString();
        this.style = parcel.readString();
        this.categoryId = parcel.readString();
        this.categoryName = parcel.readString();
        this.metroArea = parcel.readString();
        this.projectId = parcel.readString();
        this.viewSpaceLink = parcel.readString();
        this.professionalName = parcel.readString();
        this.professionalProfileLink = parcel.readString();
        this.professionalProfileImage = parcel.readString();
    }

    public static final Parcelable.Creator<HouzzSpace> CREATOR = new Parcelable.Creator<HouzzSpace>() {
        public final HouzzSpace createFromParcel(Parcel parcel) {
            return new HouzzSpace(parcel);
        }

        public final HouzzSpace[] newArray(int size) {
            return new HouzzSpace[size];
        }
    };
}
