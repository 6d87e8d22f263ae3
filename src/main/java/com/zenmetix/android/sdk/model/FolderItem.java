package com.zenmetix.android.sdk.model;

import android.os.Parcelable;

/**
 * An item saved in one of the user's lists (folders): a product or a note.
 */
public class FolderItem extends GsonParcelable {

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

    public static final Parcelable.Creator<FolderItem> CREATOR = GsonParcelable.creator(FolderItem.class);
}
