package com.zenmetix.android.sdk.model;

import android.os.Parcelable;

import java.util.List;

/**
 * Store Search Filter object.
 */
public interface Filter<T extends FilterValue> extends Parcelable {

	/**
	 * Implementations must be Parcelable as well.
	 */
	public String getFilterName();
	
	public boolean getFilterIsMultiSelect();
	
	public List<T> getFilterValues();
	
	public void setFilterSelectedValuesText(String selectedValuesText);
	
	public String getFilterSelectedValuesText();
		
}
