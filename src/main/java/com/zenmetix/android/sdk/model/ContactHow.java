package com.zenmetix.android.sdk.model;

/**
 * Valid values that correspond to how a customer wants to be contacted.
 * 
 */
public enum ContactHow {
	/**
	 * The service value, not the constant name, is what gets sent to the service.
	 */
	Email("email"),
	Phone("phone");
	
	private String serviceValue;
	public final String getServiceValue() {
		return serviceValue;
	}
	ContactHow(String serviceValue) {
		this.serviceValue = serviceValue;
	}
}
