package com.zenmetix.android.sdk.model;

/**
 * Valid values that correspond to when a customer wants to be contacted.
 * 
 */
public enum ContactWhen {
	/**
	 * The service value, not the constant name, is what gets sent to the service.
	 */
	Morning("morning"),
	Afternoon("afternoon"),
	Evening("evening");
	
	private String serviceValue;
	public final String getServiceValue() {
		return serviceValue;
	}
	ContactWhen(String serviceValue) {
		this.serviceValue = serviceValue;
	}
}
