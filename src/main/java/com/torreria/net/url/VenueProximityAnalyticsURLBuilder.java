package com.torreria.net.url;

import android.location.Location;

import com.torreria.common.CommonVenueID;
import com.torreria.net.EndpointType;

/**
 * A URL builder for venue proximity Analytics events.<br><br>
 * <br>
 * Instances take the following properties:
 * <ul>
 * <li>location (optional)</li>
 * <li>closestVenueID (recommended)</li>
 * </ul>
 */
public class VenueProximityAnalyticsURLBuilder extends URLBuilder {

  private static final String PARAM_LOCATION = "location";
  private static final String PARAM_STOREID = "storeId";
  private static final String PARAM_ACCURACY = "accuracy";
  private static final String PARAM_VENUE = "venue";

  /**
   * The device's {@link android.location.Location} at the time the event
   * occurred. This is an optional parameter.
   */
  public Location location;

  /**
   * The closest {@link CommonVenueID} to the device at the time the event
   * occurred.
   */
  public CommonVenueID closestVenueID;

  public VenueProximityAnalyticsURLBuilder(Location location) {
    super(EndpointType.VENUE_PROXIMITY_ANALYTICS, null);
    this.location = location;
  }

  @Override public void onPrepareURL() {
    // Without a location, neither location nor accuracy is sent.
    if (location != null) {
      // Example: latitude 47.6 and longitude -122.3 are sent as "47.6,-122.3".
      parameters.put(
          PARAM_LOCATION, location.getLatitude() + "," + location.getLongitude()
      );
      parameters.put(
          PARAM_ACCURACY, String.valueOf(location.getAccuracy())
      );
    }
    if (closestVenueID != null) {
      // venueUUID takes precedence; storeID is sent only when venueUUID is null or empty, so at
      // most one of the two parameters is put.
      if (closestVenueID.venueUUID != null && !closestVenueID.venueUUID.isEmpty()) {
        parameters.put(
            PARAM_VENUE, closestVenueID.venueUUID
        );
      } else if (closestVenueID.storeID != null && !closestVenueID.storeID.isEmpty()) {
        // If both IDs are null or empty, nothing is put and the event carries no venue.
        parameters.put(
            PARAM_STOREID, closestVenueID.storeID
        );
      }
    }
  }
}
