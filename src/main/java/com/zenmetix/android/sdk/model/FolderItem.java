package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * An item saved in one of the user's lists (folders): a product or a note.
 * Parcelled as its Gson JSON.
 */
public class FolderItem implements Parcelable {

    private String id = "";
    private String entityId = "";
    private String name = "";
    private String addDate = "";
    private Folder parentFolder = new Folder();
    private Note note = new Note();
    private com.zenmetix.android.sdk.model.product.Product product;

    public String getId() {
        return id;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getName() {
        return name;
    }

    public String getAddDate() {
        return addDate;
    }

    public Folder getParentFolder() {
        return parentFolder;
    }

    public Note getNote() {
        return note;
    }

    public com.zenmetix.android.sdk.model.product.Product getProduct() {
        return product;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<FolderItem> CREATOR = new Parcelable.Creator<FolderItem>() {
        @Override
        public FolderItem createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), FolderItem.class);
        }

        @Override
        public FolderItem[] newArray(int size) {
            return new FolderItem[size];
        }
    };
}
