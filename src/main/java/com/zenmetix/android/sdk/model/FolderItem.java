/*
 * Models one saved list entry as Gson reads it from the list service, and parcels it as that JSON.
 * The entitySubType says which of the nested parts carries the entry. A product entry uses
 * product, catEntryId, productInformation and location. A note entry uses note. A bookmark uses
 * bookmark, and an uploaded file uses binBinaryAsset. The nested objects start as empty instances,
 * so an entry whose JSON lacks them still returns non-null parts, except for product, location and
 * productInformation.
 */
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
    /**
     * The parent folder and note start as empty objects, so callers get an empty instance rather
     * than null when the JSON leaves them out.
     */
    private Folder parentFolder = new Folder();
    private Note note = new Note();
    /**
     * This is null when the JSON has no product. getFullDescription then falls back to name.
     */
    private com.zenmetix.android.sdk.model.product.Product product;
    private String catEntryId = "";
    private String imageUrl = "";
    /**
     * This has no default, so it stays null unless the JSON supplies it.
     */
    private com.zenmetix.android.sdk.model.universal.Location location;
    /**
     * This has no default, so it is null for entries without price data, for example notes or
     * bookmarks.
     */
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

    /** What the saved item is; the list screens show and open each kind in its own way. */
    public enum EntitySubType {
        /**
         * Gson matches these constant names against the JSON text, so renaming one breaks reading
         * entries of that kind.
         */
        PRODUCT_LINK, HISTORY_ITEM, HISTORY_PAINT, IMAGE, DOCUMENT, TEXT, SPREADSHEET, HOUZZITEM, PRODUCT_BOOKMARK
    }

    /** A web page saved as a bookmark. */
    public static class Bookmark {
        private String url = "";

        public String getUrl() {
            return url;
        }
    }

    /** An uploaded file (photo or document) in its stored sizes. */
    public static class BinaryAsset {
        private String fileName = "";
        private String smallUrl = "";
        private String extraLargeUrl = "";

        public String getFileName() {
            return fileName;
        }

        public String getSmallUrl() {
            return smallUrl;
        }

        public String getExtraLargeUrl() {
            return extraLargeUrl;
        }
    }

    /**
     * An entry whose JSON has no subtype is treated as a product link.
     */
    private EntitySubType entitySubType = EntitySubType.PRODUCT_LINK;
    private String houzzImageId = "";
    private Bookmark bookmark = new Bookmark();
    private BinaryAsset binBinaryAsset = new BinaryAsset();

    public EntitySubType getEntitySubType() {
        return entitySubType;
    }

    public String getNoteText() {
        // The note starts non-null, but setNote or the JSON can make it null, so the null case
        // returns null instead of failing.
        return note == null ? null : note.getText();
    }

    /**
     * This accepts null. getNoteText then returns null, while getNote returns null to its caller.
     */
    public void setNote(Note note) {
        this.note = note;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHouzzImageId() {
        return houzzImageId;
    }

    /** Where the saved product stands in the current store; null when it has no place there. */
    @Override
    public com.zenmetix.android.sdk.model.universal.Location getLocation() {
        return location;
    }

    public Bookmark getBookmark() {
        return bookmark;
    }

    public BinaryAsset getBinBinaryAsset() {
        return binBinaryAsset;
    }

    @Override
    public String getFullDescription() {
        // The product's own description wins when a product is attached. Otherwise the entry's
        // name is used, which may be empty for a non-product entry.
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
