package com.zenmetix.android.sdk.model.product;

import com.zenmetix.android.sdk.model.Mappable;
import com.zenmetix.android.sdk.model.universal.Location;

/**Item of a quicklist.
 * Can be constructed around a Mappable, a simple description, or an id with a description.
 */
public class QuickListItem {
    public enum ItemType {
        PRODUCT, META_PRODUCT, NOTE
    }

    Mappable mappable;
    long id=0;
    String description="";
    
    public QuickListItem(long id, String description){
        this.id=id;
        this.description=description;
    }

    /** Constructs a QuickListItem around a Mappable.
     * @param mappable
     */
    public QuickListItem(Mappable mappable){
        this.mappable=mappable;
        description=mappable.getFullDescription();
    }
    
    /** Constructs a QuickListItem around a simple String description.
     * @param description
     */
    public QuickListItem(String description){
        this.description=description;
    }

    @Override
    public String toString(){
        // Items built without an id print 0. Items without a Mappable print "null" for the
        // location.
        return id + " "+getDescription()+" "+getLocation();
    }
    
    /** Simple id for the QuickListItem.
     * 0 unless given or set.
     */
    public long getId() {
        return id;
    }
    
    /** Override the default id.
     * @param id
     */
    public void setId(long id) {
        this.id = id;
    }

    /** Returns a {@link Location} defining in-store location of product.
     * Null when there is no Mappable.
     */
    public Location getLocation() {
        return mappable==null ? null : mappable.getLocation();
    }

    /** URI string for thumbnail image of product. Notes or text items return null.
     */
    public String getImageUri() {
        // Only Products have a thumbnail. MetaProducts and notes both return null.
        if(mappable instanceof Product){
            return ((Product)mappable).getImageURLs().getSmallThumbnail();
        }else{
            return null;
        }
    }

    /**
     * Anything that is neither a Product nor a MetaProduct is a NOTE, including items with no
     * Mappable at all.
     */
    public ItemType getType() {
        if(mappable instanceof Product){
            return ItemType.PRODUCT;
        }else if(mappable instanceof MetaProduct){
            return ItemType.META_PRODUCT;
        }else{
            return ItemType.NOTE;
        }
    }

    /** Returns recordId for products, or searchTerm for meta products.
     * Anything else returns null.
     */
    public String getLookupKey() {
        // The key depends on the type: a Product gives its record id and a MetaProduct gives its
        // search term.
        if(mappable instanceof Product){
            return ((Product)mappable).getRecordId();
        }else if(mappable instanceof MetaProduct){
            return ((MetaProduct)mappable).getSearchTerm();
        }else{
            //notes and items without a product or meta product
            return null;
        }
    }
    
    public Product getProduct(){
        if(mappable instanceof Product){
            return (Product)mappable;
        }else{
            return null;
        }
    }
    
    public MetaProduct getMetaProduct(){
        if(mappable instanceof MetaProduct){
            return (MetaProduct)mappable;
        }else{
            return null;
        }
    }

    public String getDescription() {
        return description;
    }

    public Mappable getMappable() {
        return mappable;
    }

    /**
     * Replacing the Mappable leaves description unchanged. Type, location and lookup key follow
     * the new Mappable, or null for a note.
     */
    public void setMappable(Mappable mappable) {
        this.mappable = mappable;
    }
}
