/*
 * Builds a Product from catalogue-service values rather than from JSON. Most values go into the
 * inherited ProductInfo, and the record id, stock flag and AR data go onto the product. The image
 * URL list and display type are kept on this subclass.
 */
package com.zenmetix.android.sdk.model.product;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A product as the catalogue service describes it, filled field by field into the product the
 * screens take.
 */
public class CatServProduct extends Product {

    private List<String> imageUrls = new ArrayList<>();
    private DisplayType displayType = DisplayType.REGULAR;

    public void setProductInfo(String brand, String description, String modelId, int reviewsQty, BigDecimal price,
            String productId, String itemNumber, String imageName, String vendorNumber, String barcode,
            int minimumQty, List<String> imageUrls, DisplayType displayType, boolean outOfStock,
            ProductARInformation arInformation) {
        // This writes into the existing ProductInfo that the product holds, so it must be non-null
        // before the call.
        ProductInfo info = getProductInformation();
        info.setProductBrandName(brand);
        info.setProductDescription(description);
        info.setProductModelId(modelId);
        info.setReviewsQty(reviewsQty);
        info.setPrice(price);
        // The catalogue productId becomes the product's record id, the id that opens its page.
        setRecordId(productId);
        info.setProductItemNumber(itemNumber);
        info.setImageName(imageName);
        info.setProductVendorNumber(vendorNumber);
        info.setBarcode(barcode);
        info.setMinimumQty(minimumQty);
        // The caller's list is stored as given, not copied, so later changes to that list show
        // here.
        this.imageUrls = imageUrls;
        this.displayType = displayType;
        setOutOfStock(outOfStock);
        setProductArInformation(arInformation);
    }

}
