package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Product detail model filled by Gson from the p_product_* keys. The defaults are non-null so that
 * the display* helpers can run on an instance built without data.
 */
public class ProductInfo implements Parcelable {
	public static final Parcelable.Creator<ProductInfo> CREATOR = new ProductInfoCreator();
	@SerializedName("p_product_addln_info")
	private ProductAdditionalInfo additionalInfo;
	@SerializedName("p_product_barcode")
	private String barcode;
	@SerializedName("p_product_brand_name")
	private String productBrandName;
	@SerializedName("p_product_bullets_json")
	private ProductBullets productBullets;
	@SerializedName("p_product_description")
	private String productDescription;
	@SerializedName("p_product_image_name")
	private String imageName;
	@SerializedName("p_product_interpack_code")
	private String interpackCode;
	@SerializedName("p_product_inventory_buffer")
	private String inventoryBuffer;
	@SerializedName("p_product_item_number")
	private String productItemNumber;
	@SerializedName("p_product_min_qty")
	private Integer minimumQty;
	@SerializedName("p_product_model_id")
	private String productModelId;
	@SerializedName("p_product_mul_qty")
	private Integer multipleQty;
	@SerializedName("p_product_pdf_guides")
	private List<ProductPDFGuide> pdfGuides;
	@SerializedName("p_product_price")
	private BigDecimal price;
	@SerializedName("p_product_product_status")
	private String productStatus;
	@SerializedName("p_product_rating")
	private BigDecimal productRating;
	@SerializedName("p_product_reviews_qty")
	private Integer reviewsQty;
	@SerializedName("p_product_sos_vendor_direct_id")
	private String sosVendorDirectId;
	@SerializedName("p_product_sose_idc")
	private String soseIdc;
	@SerializedName("p_product_specs")
	private ProductSpecs productSpecifications;
	@SerializedName("p_product_vendor_number")
	private String productVendorNumber;
	@SerializedName("p_product_disclaimer")
	private String disclaimer;

	public ProductInfo() {
		this.additionalInfo = new ProductAdditionalInfo();
		this.barcode = "";
		this.productBrandName = "";
		this.productBullets = new ProductBullets();
		this.productDescription = "";
		this.imageName = "";
		this.interpackCode = "";
		this.inventoryBuffer = "";
		this.productItemNumber = "";
		this.minimumQty = 0;
		this.productModelId = "";
		this.multipleQty = 0;
		// Collections.emptyList() is immutable. A caller that gets this list from getPdfGuides and
		// tries to add to it will throw until setPdfGuides or parcelling replaces it.
		this.pdfGuides = Collections.emptyList();
		this.price = BigDecimal.ZERO;
		this.productStatus = "";
		this.productRating = BigDecimal.ZERO;
		this.reviewsQty = 0;
		this.sosVendorDirectId = "";
		this.soseIdc = "";
		this.productSpecifications = new ProductSpecs();
		this.productVendorNumber = "";
		this.disclaimer = "";
	}

	public ProductAdditionalInfo getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(ProductAdditionalInfo additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getProductBrandName() {
		return productBrandName;
	}

	public void setProductBrandName(String productBrandName) {
		this.productBrandName = productBrandName;
	}

	public ProductBullets getProductBullets() {
		return productBullets;
	}

	public void setProductBullets(ProductBullets productBullets) {
		this.productBullets = productBullets;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getInterpackCode() {
		return interpackCode;
	}

	public void setInterpackCode(String interpackCode) {
		this.interpackCode = interpackCode;
	}

	public String getInventoryBuffer() {
		return inventoryBuffer;
	}

	public void setInventoryBuffer(String inventoryBuffer) {
		this.inventoryBuffer = inventoryBuffer;
	}

	public String getProductItemNumber() {
		return productItemNumber;
	}

	public void setProductItemNumber(String productItemNumber) {
		this.productItemNumber = productItemNumber;
	}

	public Integer getMinimumQty() {
		return minimumQty;
	}

	public void setMinimumQty(Integer minimumQty) {
		this.minimumQty = minimumQty;
	}

	public String getProductModelId() {
		return productModelId;
	}

	public void setProductModelId(String productModelId) {
		this.productModelId = productModelId;
	}

	public Integer getMultipleQty() {
		return multipleQty;
	}

	public void setMultipleQty(Integer multipleQty) {
		this.multipleQty = multipleQty;
	}

	public List<ProductPDFGuide> getPdfGuides() {
		return pdfGuides;
	}

	public void setPdfGuides(List<ProductPDFGuide> pdfGuides) {
		this.pdfGuides = pdfGuides;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getProductStatus() {
		return productStatus;
	}

	public void setProductStatus(String productStatus) {
		this.productStatus = productStatus;
	}

	public BigDecimal getProductRating() {
		return productRating;
	}

	public void setProductRating(BigDecimal productRating) {
		this.productRating = productRating;
	}

	public Integer getReviewsQty() {
		return reviewsQty;
	}

	public void setReviewsQty(Integer reviewsQty) {
		this.reviewsQty = reviewsQty;
	}

	public String getSosVendorDirectId() {
		return sosVendorDirectId;
	}

	public void setSosVendorDirectId(String sosVendorDirectId) {
		this.sosVendorDirectId = sosVendorDirectId;
	}

	public String getSoseIdc() {
		return soseIdc;
	}

	public void setSoseIdc(String soseIdc) {
		this.soseIdc = soseIdc;
	}

	public ProductSpecs getProductSpecifications() {
		return productSpecifications;
	}

	public void setProductSpecifications(ProductSpecs productSpecifications) {
		this.productSpecifications = productSpecifications;
	}

	public String getProductVendorNumber() {
		return productVendorNumber;
	}

	public void setProductVendorNumber(String productVendorNumber) {
		this.productVendorNumber = productVendorNumber;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	/**
	 * Returns true if any PDF guide's type equals ENERGY_GUIDE, ignoring case. It assumes
	 * pdfGuides is non-null and every guide's type is non-null. The isEmpty check changes nothing,
	 * since the loop already does nothing on an empty list.
	 */
	public boolean displayEnergyGuideIcon() {
        if (!pdfGuides.isEmpty()) {
            for (ProductPDFGuide guide : pdfGuides) {
                if (guide.getType().equalsIgnoreCase("ENERGY_GUIDE"))
                    return true;
            }
        }

		return false;
	}

    /**
     * Returns the first ENERGY_GUIDE guide, or null if none exists, so callers must check for
     * null. This agrees with displayEnergyGuideIcon.
     */
    public ProductPDFGuide getEnergyGuide() {
        for (ProductPDFGuide guide : pdfGuides) {
            if (guide.getType().equalsIgnoreCase("ENERGY_GUIDE"))
                return guide;
        }

        return null;
    }

	/**
	 * Same test as displayEnergyGuideIcon, but for type LIGHTING_GUIDE, ignoring case.
	 */
	public boolean displayLightingFactsIcon() {
        if (!pdfGuides.isEmpty()) {
            for (ProductPDFGuide guide : pdfGuides) {
                if (guide.getType().equalsIgnoreCase("LIGHTING_GUIDE"))
                    return true;
            }
        }

        return false;
	}

    /**
     * Returns the first LIGHTING_GUIDE guide, or null if none exists.
     */
    public ProductPDFGuide getLightingFactsGuide() {
        for (ProductPDFGuide guide : pdfGuides) {
            if (guide.getType().equalsIgnoreCase("LIGHTING_GUIDE"))
                return guide;
        }

        return null;
	}

	/**
	 * Calls equals on the stored value, so a null circleE, for example after parcelling a null,
	 * throws here.
	 */
	public boolean displayCircleEIcon() {
		return additionalInfo.getCircleE().equals(ProductAdditionalInfo.CIRCLE_E);
	}

	/**
	 * True when the specs map has any of these flow or flush rate keys. Keys must match exactly,
	 * including case and the parenthesised units.
	 */
	public boolean displayWaterUsageIcon() {
		Map<String, String> productSpecsMap = productSpecifications.getProductSpecsMap();
		return  !productSpecsMap.isEmpty() &&
				(
					productSpecsMap.containsKey("Max Flow Rate") ||
					productSpecsMap.containsKey("Max Flow Rate (Showerhead)") ||
					productSpecsMap.containsKey("Max Flush Rate") ||
					productSpecsMap.containsKey("Average Flow Rate (GPM)") ||
					productSpecsMap.containsKey("Average Flow Rate (LPM)")
				);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(this.additionalInfo, flags);
		parcel.writeString(this.barcode);
		parcel.writeString(this.productBrandName);
		parcel.writeParcelable(this.productBullets, flags);
		parcel.writeString(this.productDescription);
		parcel.writeString(this.imageName);
		parcel.writeString(this.interpackCode);
		parcel.writeString(this.inventoryBuffer);
		parcel.writeString(this.productItemNumber);
		// writeInt unboxes the Integer fields minimumQty, multipleQty and reviewsQty, so a null
		// set through a setter throws here. After a round trip, these fields are never null.
		parcel.writeInt(this.minimumQty);
		parcel.writeString(this.productModelId);
		parcel.writeInt(this.multipleQty);
		// writeList stores each guide with its type, and readList restores them using
		// ProductPDFGuide's class loader.
		parcel.writeList(this.pdfGuides);
		parcel.writeSerializable(this.price);
		parcel.writeString(this.productStatus);
		parcel.writeSerializable(this.productRating);
		parcel.writeInt(this.reviewsQty);
		parcel.writeString(this.sosVendorDirectId);
		parcel.writeString(this.soseIdc);
		parcel.writeParcelable(this.productSpecifications, flags);
		parcel.writeString(this.productVendorNumber);
		parcel.writeString(this.disclaimer);
	}

	/**
	 * Reads in exactly the order writeToParcel writes.
	 */
	ProductInfo(Parcel parcel) {

		this.additionalInfo = parcel.readParcelable(ProductAdditionalInfo.class.getClassLoader());
		this.barcode = parcel.readString();
		this.productBrandName = parcel.readString();
		this.productBullets = parcel.readParcelable(ProductBullets.class.getClassLoader());
		this.productDescription = parcel.readString();
		this.imageName = parcel.readString();
		this.interpackCode = parcel.readString();
		this.inventoryBuffer = parcel.readString();
		this.productItemNumber = parcel.readString();
		this.minimumQty = parcel.readInt();
		this.productModelId = parcel.readString();
		this.multipleQty = parcel.readInt();
		// A new mutable ArrayList is made here because readList appends into the list it is given.
		// Unlike the default constructor's list, this one can be modified.
		this.pdfGuides = new ArrayList<>();
		parcel.readList(this.pdfGuides, ProductPDFGuide.class.getClassLoader());
		this.price = (BigDecimal) parcel.readSerializable();
		this.productStatus = parcel.readString();
		this.productRating = (BigDecimal) parcel.readSerializable();
		this.reviewsQty = parcel.readInt();
		this.sosVendorDirectId = parcel.readString();
		this.soseIdc = parcel.readString();
		this.productSpecifications = parcel.readParcelable(ProductSpecs.class.getClassLoader());
		this.productVendorNumber = parcel.readString();
		this.disclaimer = parcel.readString();
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("additionalInfo", this.additionalInfo)
				.append("barcode", this.barcode).append("productBrandName", this.productBrandName)
				.append("productBullets", this.productBullets).append("productDescription", this.productDescription)
				.append("imageName", this.imageName).append("interpackCode", this.interpackCode)
				.append("inventoryBuffer", this.inventoryBuffer).append("productItemNumber", this.productItemNumber)
				.append("minimumQty", this.minimumQty).append("productModelId", this.productModelId)
				.append("multipleQty", this.multipleQty).append("pdfGuides", this.pdfGuides).append("price", this.price)
				.append("productStatus", this.productStatus).append("productRating", this.productRating)
				.append("reviewsQty", this.reviewsQty).append("sosVendorDirectId", this.sosVendorDirectId)
				.append("soseIdc", this.soseIdc).append("productSpecifications", this.productSpecifications)
				.append("productVendorNumber", this.productVendorNumber).append("disclaimer", this.disclaimer)
				.toString();
	}

}
