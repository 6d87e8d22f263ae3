package com.zenmetix.android.sdk.model;

import android.os.Parcelable;

/**
 * An item saved in one of the user's lists (folders): a product or a note.
 */
public class FolderItem extends GsonParcelable implements Mappable {

    private String id = "";
    private String entityId = "";
    private String name = "";
    private String addDate = "";
    private Folder parentFolder = new Folder();
    private Note note = new Note();
    private com.zenmetix.android.sdk.model.product.Product product;
    private String catEntryId = "";
    private String imageUrl = "";
    private com.zenmetix.android.sdk.model.universal.Location location;
    private ProductInformation productInformation;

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

    /** The record id of the saved product. */
    public String getCatEntryId() {
        return catEntryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** Where the saved product stands in the current store; null when it has no place there. */
    @Override
    public com.zenmetix.android.sdk.model.universal.Location getLocation() {
        return location;
    }

    @Override
    public String getFullDescription() {
        return product != null ? product.getFullDescription() : name;
    }

    public ProductInformation getProductInformation() {
        return productInformation;
    }

    /** The prices of the saved product as the list service gives them (text). */
    public static class ProductInformation {
        private String price;
        private String mapPrice;
        private String showMapPrice;

        public String getPrice() {
            return price;
        }

        public String getMapPrice() {
            return mapPrice;
        }

        public String getShowMapPrice() {
            return showMapPrice;
        }
    }

    public static final Parcelable.Creator<FolderItem> CREATOR = GsonParcelable.creator(FolderItem.class);
}
