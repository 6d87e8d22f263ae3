package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Entity class to represent a single store.
 */
public class Store implements Parcelable {

	/**
	 * Each default below applies when the JSON omits the key, because Gson builds this class
	 * through its no-arg constructor, which runs these initializers.
	 */
	@SerializedName("ADDRESS")
	private String address = "";
	
    @SerializedName("CITYFORMATTED")
    private String city = "";
    
    @SerializedName("COUNTRY")
    private String countryCode = "";

	@SerializedName("DIST")
	private Integer distance = 0;
	
	@SerializedName("COMMFAX")
	private String faxNumber = "";

	/**
	 * The default is an immutable empty list, so adding to the list returned by the getter throws
	 * UnsupportedOperationException until a real list is set or read from a parcel.
	 */
	@SerializedName("itemAvailPillInfo")
	private List<ProductDetailAvailabilityInfo> productDetailAvailabilityList = Collections.emptyList();
	
	@SerializedName("LLAT")
	private BigDecimal latitude = BigDecimal.ZERO;

	@SerializedName("LLON")
	private BigDecimal longitude = BigDecimal.ZERO;

	@SerializedName("PHONE")
	private String phoneNumber = "";

	@SerializedName("ZIP")
	private String postalCode = "";
	
	@SerializedName("showInStockPageView")
	private Boolean showInStockPageView = Boolean.FALSE;

	@SerializedName("showMetaProducts")
	private Boolean showMetaProducts = Boolean.FALSE;

	@SerializedName("showProductAisleNumber")
	private Boolean showProductAisleNumber = Boolean.FALSE;

	@SerializedName("showProductBayNumber")
	private Boolean showProductBayNumber = Boolean.FALSE;

	@SerializedName("showProductDepartment")
	private Boolean showProductDepartment = Boolean.FALSE;

	@SerializedName("showProductLocations")
	private Boolean showProductLocations = Boolean.FALSE;

	@SerializedName("showStoreMapView")
	private Boolean showStoreMapView = Boolean.FALSE;
	
	@SerializedName("STATE")
	private String stateOrProvinceCode = "";
	
	@SerializedName("HOURS")
	private String storeHoursString = "";
	
	/**
	 * This stays null until setStoreHours is called or JSON or a parcel supplies it. Unlike the
	 * other object fields, it has no non-null default.
	 */
	@SerializedName("StoreHours")
	private StoreHours storeHours = null;
	
	@SerializedName("KEY")
	private String storeId = "";
	
	@SerializedName("STORENAME")
	private String storeName = "";
	
	@SerializedName("OFFSET")
	private Integer timeZoneOffset = 0;
	
	public Store() {}
	
	/**
	 * Fields are read in exactly the order writeToParcel writes them. Change both together, or
	 * every later field is read from the wrong slot.
	 */
	@SuppressWarnings("unchecked")
	Store(Parcel in) {
		address = in.readString();
		city = in.readString();
		countryCode = in.readString();
		// readValue pairs with writeValue, which records null, so a null distance comes back as
		// null rather than 0.
		distance = (Integer) in.readValue(Integer.class.getClassLoader());
		faxNumber = in.readString();
		// A fresh list is needed because readList adds into its target, and the immutable empty
		// default would reject those adds.
		productDetailAvailabilityList = new ArrayList<ProductDetailAvailabilityInfo>();
		in.readList(productDetailAvailabilityList, ProductDetailAvailabilityInfo.class.getClassLoader());
		latitude = (BigDecimal) in.readSerializable();
		longitude = (BigDecimal) in.readSerializable();
		phoneNumber = in.readString();
		postalCode = in.readString();
		showInStockPageView = (Boolean) in.readValue(Boolean.class.getClassLoader());
		showMetaProducts = (Boolean) in.readValue(Boolean.class.getClassLoader());
		showProductAisleNumber = (Boolean) in.readValue(Boolean.class.getClassLoader());
		showProductBayNumber = (Boolean) in.readValue(Boolean.class.getClassLoader());
		showProductDepartment = (Boolean) in.readValue(Boolean.class.getClassLoader());
		showProductLocations = (Boolean) in.readValue(Boolean.class.getClassLoader());
		showStoreMapView = (Boolean) in.readValue(Boolean.class.getClassLoader());
		stateOrProvinceCode = in.readString();
		// readParcelable returns null when null was written, so a store without hours stays
		// without hours after a round trip.
		storeHours = (StoreHours) in.readParcelable(StoreHours.class.getClassLoader());
		storeHoursString = in.readString();
		storeId = in.readString();
		storeName = in.readString();
		timeZoneOffset = (Integer) in.readValue(Integer.class.getClassLoader());
	}
	
	/**
	 * This is still parcelled and printed alongside the structured StoreHours.
	 */
	@Deprecated
	public String getStoreHoursString() {
		return storeHoursString;
	}

	@Deprecated
	public void setStoreHoursString(String storeHoursString) {
		this.storeHoursString = storeHoursString;
	}
	
	/**
	 * Two stores are the same when their storeId values are equal; no other field is compared.
	 * This store's storeId must not be null, but the argument's may be.
	 */
	public boolean isSameStore(Store store) {
		if( store == null ) {
			return false;
		}
		
		return this.storeId.equals(store.storeId);
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public Integer getDistance() {
		return distance;
	}

	/**
	 * A null distance is stored as 0, so after this setter the getter never returns null.
	 */
	public void setDistance(Integer distance) {
		if(distance != null ) {
			this.distance = distance;
		} else {
			this.distance = 0;
		}
	}

	public String getFaxNumber() {
		return faxNumber;
	}

	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}

	public List<ProductDetailAvailabilityInfo> getProductDetailAvailabilityList() {
		return productDetailAvailabilityList;
	}

	/**
	 * This stores the given list itself, not a copy. A null argument falls back to the immutable
	 * empty list.
	 */
	public void setProductDetailAvailabilityList(List<ProductDetailAvailabilityInfo> productDetailAvailabilityList) {
		if( productDetailAvailabilityList != null ) {
			this.productDetailAvailabilityList = productDetailAvailabilityList;
		} else {
			this.productDetailAvailabilityList = Collections.emptyList();
		}
	}
	
	/**
	 * Returns the first entry whose delivery method type equals the argument, or null when none
	 * does. The argument must not be null; entries with a null type never match.
	 */
	public ProductDetailAvailabilityInfo getProductDetailAvailabilityInfo(String deliveryMethodType) {
		for(ProductDetailAvailabilityInfo productDetailAvailabilityInfo : productDetailAvailabilityList) {
			if( deliveryMethodType.equals(productDetailAvailabilityInfo.getDeliveryMethodType()) ) {
				return productDetailAvailabilityInfo;
			}
		}
		
		return null;
	}

	public BigDecimal getLatitude() {
		return latitude;
	}

	/**
	 * Null becomes BigDecimal.ZERO, the same as the field default.
	 */
	public void setLatitude(BigDecimal latitude) {
		if( latitude != null ) {
			this.latitude = latitude;
		} else {
			this.latitude = BigDecimal.ZERO;
		}
	}

	public BigDecimal getLongitude() {
		return longitude;
	}

	public void setLongitude(BigDecimal longitude) {
		if( longitude != null ) {
			this.longitude = longitude;
		} else {
			this.longitude = BigDecimal.ZERO;
		}
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	
	/**
	 * The flag getters return the Boolean as stored. It is null if its setter was given null, and
	 * unboxing that throws.
	 */
	public Boolean inStockPageViewEnabled() {
		return showInStockPageView;
	}

	public void setShowInStockPageView(Boolean showInStockPageView) {
		this.showInStockPageView = showInStockPageView;
	}

	public Boolean metaProductsDisplayEnabled() {
		return showMetaProducts;
	}

	public void setShowMetaProducts(Boolean showMetaProducts) {
		this.showMetaProducts = showMetaProducts;
	}

	public Boolean productAisleNumberDisplayEnabled() {
		return showProductAisleNumber;
	}

	public void setShowProductAisleNumber(Boolean showProductAisleNumber) {
		this.showProductAisleNumber = showProductAisleNumber;
	}

	public Boolean productBayNumberDisplayEnabled() {
		return showProductBayNumber;
	}

	public void setShowProductBayNumber(Boolean showProductBayNumber) {
		this.showProductBayNumber = showProductBayNumber;
	}

	public Boolean productDepartmentDisplayEnabled() {
		return showProductDepartment;
	}

	public void setShowProductDepartment(Boolean showProductDepartment) {
		this.showProductDepartment = showProductDepartment;
	}
	
	public Boolean productLocationsDisplayEnabled() {
		return showProductLocations;
	}

	public void setShowProductLocations(Boolean showProductLocations) {
		this.showProductLocations = showProductLocations;
	}

	public Boolean storeMapViewEnabled() {
		return showStoreMapView;
	}

	public void setShowStoreMapView(Boolean showStoreMapView) {
		this.showStoreMapView = showStoreMapView;
	}

	public String getStateOrProvinceCode() {
		return stateOrProvinceCode;
	}

	public void setStateOrProvinceCode(String stateOrProvinceCode) {
		this.stateOrProvinceCode = stateOrProvinceCode;
	}
	
	public StoreHours getStoreHours() {
		return storeHours;
	}

	/**
	 * Null is replaced with an empty StoreHours, so after this call the getter never returns null.
	 */
	public void setStoreHours(StoreHours storeHours) {
		if( storeHours != null ) {
			this.storeHours = storeHours;
		} else {
			this.storeHours = new StoreHours();
		}
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	
	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public Integer getTimeZoneOffset() {
		return timeZoneOffset;
	}

	public void setTimeZoneOffset(Integer timeZoneOffset) {
		if( timeZoneOffset != null ) {
			this.timeZoneOffset = timeZoneOffset;
		} else {
			this.timeZoneOffset = 0;
		}
	}
	
	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
        out.writeString(address);
        out.writeString(city);
        out.writeString(countryCode);
        out.writeValue(distance);
        out.writeString(faxNumber);
        // writeList sends each element through writeValue, so every entry must be a type Parcel
        // can write.
        out.writeList(productDetailAvailabilityList);
        out.writeSerializable(latitude);
        out.writeSerializable(longitude);
        out.writeString(phoneNumber);
        out.writeString(postalCode);
        out.writeValue(showInStockPageView);
        out.writeValue(showMetaProducts);
        out.writeValue(showProductAisleNumber);
        out.writeValue(showProductBayNumber);
        out.writeValue(showProductDepartment);
        out.writeValue(showProductLocations);
        out.writeValue(showStoreMapView);
        out.writeString(stateOrProvinceCode);
        out.writeParcelable(storeHours,flags);
        out.writeString(storeHoursString);
        out.writeString(storeId);
        out.writeString(storeName);
        out.writeValue(timeZoneOffset);
	}
	
	/**
	 * Parcelable requires a public static field named CREATOR. It rebuilds a Store through the
	 * package-private Parcel constructor.
	 */
	public static final Parcelable.Creator<Store> CREATOR
    = new Parcelable.Creator<Store>() {
		public Store createFromParcel(Parcel in)
		{
			return new Store(in);
		}
		
		public Store[] newArray(int size)
		{
			return new Store[size];
		}
	};
	
	@Override
	public String toString() {
		ToStringBuilder toStringBuilder = new ToStringBuilder(this);
		toStringBuilder.append("address", address);
		toStringBuilder.append("city", city);
		toStringBuilder.append("countryCode", countryCode);
		toStringBuilder.append("distance", distance);
		toStringBuilder.append("faxNumber", faxNumber);
		toStringBuilder.append("productDetailAvailabilityList", productDetailAvailabilityList);
		toStringBuilder.append("latitude", latitude);
		toStringBuilder.append("longitude", longitude);
		toStringBuilder.append("phoneNumber", phoneNumber);
		toStringBuilder.append("postalCode", postalCode);
		toStringBuilder.append("showInStockPageView", showInStockPageView);
		toStringBuilder.append("showMetaProducts", showMetaProducts);
		toStringBuilder.append("showProductAisleNumber", showProductAisleNumber);
		toStringBuilder.append("showProductBayNumber", showProductBayNumber);
		toStringBuilder.append("showProductDepartment", showProductDepartment);
		toStringBuilder.append("showProductLocations", showProductLocations);
		toStringBuilder.append("showStoreMapView", showStoreMapView);
		toStringBuilder.append("stateOrProvinceCode", stateOrProvinceCode);
		toStringBuilder.append("storeHours", storeHours);
		toStringBuilder.append("storeHoursString", storeHoursString);
		toStringBuilder.append("storeId", storeId);
		toStringBuilder.append("storeName", storeName);
		toStringBuilder.append("timeZoneOffset", timeZoneOffset);
		return toStringBuilder.toString();
	}
	
}
