package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Parcelable pricing model. Every field starts non-null: zero amounts, false flag and empty
 * strings, so a default instance can be parcelled and printed without null checks.
 */
public class Pricing implements Parcelable {
	public static final Parcelable.Creator<Pricing> CREATOR = new PricingCreator();
	private BigDecimal lowesPrice;
	private BigDecimal mapPrice;
	private BigDecimal wasPrice;
	private Boolean showMapPricing;
	private BigDecimal customerSavings;
	private BigDecimal employeeSavings;
	private BigDecimal employeeRetailPrice;
	private String thruDate;
	private String mapPricingMessage;

	public Pricing() {
		this.lowesPrice = BigDecimal.ZERO;
		this.mapPrice = BigDecimal.ZERO;
		this.wasPrice = BigDecimal.ZERO;
		this.showMapPricing = false;
		this.customerSavings = BigDecimal.ZERO;
		this.employeeSavings = BigDecimal.ZERO;
		this.employeeRetailPrice = BigDecimal.ZERO;
		this.thruDate = "";
		this.mapPricingMessage = "";
	}

	/**
	 * Returns the value stored by setLowesPrice; the getter and setter names differ, so both names
	 * are needed to find this field.
	 */
	public BigDecimal getLowestPrice() {
		return lowesPrice;
	}

	public void setLowesPrice(BigDecimal lowesPrice) {
		this.lowesPrice = lowesPrice;
	}

	public BigDecimal getMapPrice() {
		return mapPrice;
	}

	public void setMapPrice(BigDecimal mapPrice) {
		this.mapPrice = mapPrice;
	}

	public BigDecimal getWasPrice() {
		return wasPrice;
	}

	public void setWasPrice(BigDecimal wasPrice) {
		this.wasPrice = wasPrice;
	}

	public Boolean getShowMapPricing() {
		return showMapPricing;
	}

	public void setShowMapPricing(Boolean showMapPricing) {
		this.showMapPricing = showMapPricing;
	}

	public BigDecimal getCustomerSavings() {
		return customerSavings;
	}

	public void setCustomerSavings(BigDecimal customerSavings) {
		this.customerSavings = customerSavings;
	}

	public BigDecimal getEmployeeSavings() {
		return employeeSavings;
	}

	public void setEmployeeSavings(BigDecimal employeeSavings) {
		this.employeeSavings = employeeSavings;
	}

	public BigDecimal getEmployeeRetailPrice() {
		return employeeRetailPrice;
	}

	public void setEmployeeRetailPrice(BigDecimal employeeRetailPrice) {
		this.employeeRetailPrice = employeeRetailPrice;
	}

	public String getThruDate() {
		return thruDate;
	}

	public void setThruDate(String thruDate) {
		this.thruDate = thruDate;
	}

	public String getMapPricingMessage() {
		return mapPricingMessage;
	}

	public void setMapPricingMessage(String mapPricingMessage) {
		this.mapPricingMessage = mapPricingMessage;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeSerializable(this.lowesPrice);
		parcel.writeSerializable(this.mapPrice);
		parcel.writeSerializable(this.wasPrice);
		// writeValue is used because the Boolean may be null; it tags the value's type so that
		// readValue can return null or the boxed flag.
		parcel.writeValue(this.showMapPricing);
		parcel.writeSerializable(this.customerSavings);
		parcel.writeSerializable(this.employeeSavings);
		parcel.writeSerializable(this.employeeRetailPrice);
		parcel.writeString(this.thruDate);
		parcel.writeString(this.mapPricingMessage);
	}

	/**
	 * Rebuilds an instance in the same order that writeToParcel used. Any field that was null when
	 * written is read back as null rather than as the constructor's defaults.
	 */
	Pricing(Parcel parcel) {

		this.lowesPrice = (BigDecimal) parcel.readSerializable();
		this.mapPrice = (BigDecimal) parcel.readSerializable();
		this.wasPrice = (BigDecimal) parcel.readSerializable();
		// readValue needs a class loader; Boolean's loader is enough for a boxed flag.
		this.showMapPricing = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
		this.customerSavings = (BigDecimal) parcel.readSerializable();
		this.employeeSavings = (BigDecimal) parcel.readSerializable();
		this.employeeRetailPrice = (BigDecimal) parcel.readSerializable();
		this.thruDate = parcel.readString();
		this.mapPricingMessage = parcel.readString();
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("lowesPrice", this.lowesPrice).append("mapPrice", this.mapPrice)
				.append("wasPrice", this.wasPrice).append("showMapPricing", this.showMapPricing)
				.append("customerSavings", this.customerSavings).append("employeeSavings", this.employeeSavings)
				.append("employeeRetailPrice", this.employeeRetailPrice).append("thruDate", this.thruDate)
				.append("mapPricingMessage", this.mapPricingMessage).toString();
	}

}
