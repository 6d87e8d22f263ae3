package com.torreria.common;

/**
 * Identifies a venue by UUID or by store ID; the unused field is left as an empty string rather
 * than null.
 */
public class CommonVenueID {
	
	public String venueUUID;
	public String storeID;

	// used by the factory methods
	private CommonVenueID(String venueUUID, String storeID) {
		this.venueUUID = venueUUID;
		this.storeID = storeID;
	}
	
	public CommonVenueID() {
		this.venueUUID = "";
		this.storeID = "";
	}

	/**
	 * Factory methods reject null, so an ID built this way holds one given value and an empty
	 * string for the other field.
	 */
	public static CommonVenueID createWithVenueUUID(String venueUUID) {
		if (venueUUID == null) {
			throw new IllegalArgumentException("venueUUID cannot be null");
		}
		return new CommonVenueID(venueUUID,"");
	}

	public static CommonVenueID createWithStoreID(String storeID) {
		if (storeID == null) {
			throw new IllegalArgumentException("storeID cannot be null");
		}
		return new CommonVenueID("", storeID);
	}


}
