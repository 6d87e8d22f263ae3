package com.torreria.products;

import android.location.Location;

import com.torreria.common.CommonVenueID;
import com.torreria.location.geofence.VenueProximityHelper;
import com.torreria.net.EndpointType;
import com.torreria.net.url.URLBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Base for product URL builders: adds venue, proximity, location and custData query parameters.
 */
class SearchURLBuilder extends URLBuilder {
	
	/**
	 * These settings are added to the URL as query parameters when it is prepared.
	 */
	public CommonVenueID venueID = null;
	public Location userLocation = null;
	public Long userLocTime = null;
	public String proximityState = null;
	public CommonVenueID closestVenueID = null;
	public String custData = null;
	
	private static final String PARAM_VENUEUUID = "venue";
	private static final String PARAM_STOREID = "storeId";
	
	private static final String PARAM_PROXIMITY = "proximity";
	private static final String PARAM_USERLOCTIME = "userLocTime";
	private static final String PARAM_CLOSESTVENUE = "closestVenue";
	private static final String PARAM_CLOSESTSTOREID = "closestStoreId";
	private static final String PARAM_LAT = "lat";
	private static final String PARAM_LONG = "lng";
	private static final String PARAM_ACCURACY = "accuracy";
	
	private static final String PARAM_CUSTDATA = "custData";
			
	public SearchURLBuilder(EndpointType type, CommonVenueID venueID, Location userLocation) {
		super(type, null);
		
		this.userLocation = userLocation;
		if (userLocation != null) {
			// Stored once here, so setting userLocation later does not update the time sent.
			this.userLocTime = userLocation.getTime();
		} else {
			userLocTime = 0L;			
		}
		
		// Checked after the location fields are assigned; the exception still stops construction.
		if (venueID == null) {
			throw new IllegalArgumentException("VenueID cannot be NULL");
		}
		
		this.venueID = venueID;
	}

	@Override
	public void onPrepareURL() {
		// add the venueID to the URL as a parameter:
		//    ?venue=xxx || ?storeId=xxx
		
		if (venueID != null) {
			// venueUUID wins over storeID; only one of the two is ever sent.
			if (venueID.venueUUID != null && !venueID.venueUUID.isEmpty()) {
				parameters.put(PARAM_VENUEUUID, venueID.venueUUID);
			} else if (venueID.storeID != null && !venueID.storeID.isEmpty()) {
				parameters.put(PARAM_STOREID, venueID.storeID);
			} else {
				// Thrown while preparing, not at construction, so an ID lacking both values passes
				// the constructor.
				throw new IllegalArgumentException("Both venueUUID and storeID cannot be null or empty");			
			}
		}
		
		
		// All proximity and location parameters are skipped if the helper is not initialized, even
		// if the caller set them.
		if (VenueProximityHelper.isInitialized()) {
			VenueProximityHelper proximityHelper = VenueProximityHelper.getInstance();
			// timestamp format for the user location time
			SimpleDateFormat iso8601dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
			iso8601dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			
			// set up proximity state
			if (proximityState != null) {
				parameters.put(PARAM_PROXIMITY, proximityState);
			} else {
				setParameterOrClear(PARAM_PROXIMITY, proximityHelper.getLastProximityState());
			}
			
			
			// add the user location time if user location is available
			if (userLocTime > 0) {
				parameters.put(PARAM_USERLOCTIME, iso8601dateFormat.format(new Date(userLocTime)));
			}
			// use last known user location from proximity helper if no user location is provided
			// and the last location fix has a valid time
			else if ((proximityHelper.getLastLocationFix() != null) &&
				(proximityHelper.getLastLocationFix().getTime() > 0)) {

				parameters.put(PARAM_USERLOCTIME, iso8601dateFormat.format(new Date(proximityHelper.getLastLocationFix().getTime())));
			}
			
			
			// set up closest venue or store settings
			if (closestVenueID != null) {				
				// An empty venueUUID falls back to storeID, which is sent even if it is null.
				if (closestVenueID.venueUUID == null || closestVenueID.venueUUID.isEmpty()) {
					parameters.put(PARAM_CLOSESTSTOREID, closestVenueID.storeID);
				} else {
					parameters.put(PARAM_CLOSESTVENUE, closestVenueID.venueUUID);
				}
			} else {				
				// here user didn't provide closest venueID so try getting it from the proximity helper
				if (proximityHelper.getClosestVenueID() != null) {
					if (proximityHelper.getClosestVenueID().venueUUID != null && !proximityHelper.getClosestVenueID().venueUUID.isEmpty()) {
						parameters.put(PARAM_CLOSESTVENUE, proximityHelper.getClosestVenueID().venueUUID);
					}
					if (proximityHelper.getClosestVenueID().storeID != null && !proximityHelper.getClosestVenueID().storeID.isEmpty()) {
						parameters.put(PARAM_CLOSESTSTOREID, proximityHelper.getClosestVenueID().storeID);
					}
				}
			}
			
			
			// set up user location provided by the fix or from proximity helper
			if (userLocation != null) {
				parameters.put(PARAM_LAT, String.valueOf(userLocation.getLatitude()));
				parameters.put(PARAM_LONG, String.valueOf(userLocation.getLongitude()));
				parameters.put(PARAM_ACCURACY, String.valueOf(userLocation.getAccuracy()));
			} else if (proximityHelper.getLastLocationFix() != null) {
				parameters.put(PARAM_LAT, String.valueOf(proximityHelper.getLastLocationFix().getLatitude()));
				parameters.put(PARAM_LONG, String.valueOf(proximityHelper.getLastLocationFix().getLongitude()));
				parameters.put(PARAM_ACCURACY, String.valueOf(proximityHelper.getLastLocationFix().getAccuracy()));
			}
		}
		
		if (custData != null && !custData.isEmpty()) {
			parameters.put(PARAM_CUSTDATA, custData);
		}
		
	}		
}
