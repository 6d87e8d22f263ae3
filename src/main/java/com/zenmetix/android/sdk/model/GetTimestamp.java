package com.zenmetix.android.sdk.model;

/**
 * For models that can report a timestamp as a string.
 */
public interface GetTimestamp {
	public String getTimestamp();
}
