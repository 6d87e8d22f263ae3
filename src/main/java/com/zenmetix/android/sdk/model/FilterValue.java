package com.zenmetix.android.sdk.model;

/**
 * Store Search FilterValue object.
 */
public interface FilterValue {

	/**
	 * Accessors for one selectable value inside a Filter.
	 */
	public String getValue();

	/**
	 * Number of records that carry this filter value.
	 */
	public int getFilterValueRecordCount();

	public String getFilterValueName();
	
	public void setIsFilterValueSelected(Boolean isFilterValueSelected);
	
	public boolean getIsFilterValueSelected();
		
}
