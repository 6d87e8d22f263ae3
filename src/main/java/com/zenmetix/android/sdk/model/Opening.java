package com.zenmetix.android.sdk.model;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Building in a room opening.
 * 
 */
public class Opening implements SpaceDimension {

	private String spaceId;
	private int quantity;
	private String entitySubType;
	private String height;
	private String width;
	private String borderId;

	/**
	 * All fields start empty or zero; height and width are kept as strings.
	 */
	public Opening() {
		this.spaceId = "";
		this.quantity = 0;
		this.entitySubType = "";
		this.height = "";
		this.width = "";
		this.borderId = "";
	}

	@Override
	public int getQuantity() {
		return quantity;
	}

	@Override
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getEntitySubType() {
		return entitySubType;
	}

	@Override
	public String getHeight() {
		return height;
	}

	@Override
	public String getWidth() {
		return width;
	}

	public String getSpaceId() {
		return spaceId;
	}

	public String getBorderId() {
		return borderId;
	}	

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);
		builder.append("spaceId", spaceId)
			.append("quantity", quantity)
			.append("entitySubType", entitySubType)
			.append("height", height)
			.append("width", width)
			.append("borderId", borderId);
		return builder.toString();
	}

}
