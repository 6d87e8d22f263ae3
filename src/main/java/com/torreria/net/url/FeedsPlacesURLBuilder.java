package com.torreria.net.url;

import com.torreria.utils.ParameterCheck;

/**
 * A URL builder for the Places feed endpoint.<br><br>
 * <br>
 * The qualifiers take the following form:<br>
 * <code>VENUEID/places/PLACEID</code><br>
 * where PLACEID is optional.
 * <br><br>
 * Instances take the following properties:<br>
 * <ul>
 * <li>placeUUID: ignored if null, limits the query to the place matching the
 * given UUID.</li>
 * <li>venueUUID: inherited from <code>FeedsURLBuilder</code>.</li>
 * </ul>
 *
 * @see FeedsURLBuilder
 */
public class FeedsPlacesURLBuilder extends FeedsURLBuilder {
  public String placeUUID = null;

  public FeedsPlacesURLBuilder(String venueUUID) {
    super(venueUUID);
  }

  @Override public void onPrepareURL() {
    super.onPrepareURL();
    // The check runs after the superclass step, so a null or empty venueUUID fails here and the
    // qualifiers are never set.
    ParameterCheck.throwIfNullOrEmpty("venueUUID", venueUUID);

    StringBuilder builder = new StringBuilder();
    builder.append(venueUUID).append("/places");
    // An empty placeUUID is not null, so it still appends, giving "VENUE/places/" with a trailing
    // slash.
    if (placeUUID != null) builder.append("/").append(placeUUID);
    setQualifiers(builder.toString());
  }
}
