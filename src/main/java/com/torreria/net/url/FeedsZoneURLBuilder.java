package com.torreria.net.url;

import com.torreria.utils.ParameterCheck;

/**
 * A URL builder for the zone feed endpoint.<br><br>
 * <br>
 * The qualifiers take the following form:<br>
 * <code>VENUEID/zones/ZONEID</code><br>
 * where ZONEID is optional.
 * <br><br>
 * Instances take the following properties:<br>
 * <ul>
 * <li>zoneUUID: ignored if null, limits the query to the zone matching the
 * given UUID.</li>
 * <li>venueUUID: inherited from <code>FeedsURLBuilder</code>.</li>
 * </ul>
 *
 * @see FeedsURLBuilder
 */
public class FeedsZoneURLBuilder extends FeedsURLBuilder {
  public String zoneUUID = null;

  public FeedsZoneURLBuilder(String venueUUID) {
    super(venueUUID);
  }

  @Override public void onPrepareURL() {
    super.onPrepareURL();
    // This check comes after the superclass step and before any qualifiers are built.
    ParameterCheck.throwIfNullOrEmpty("venueUUID", venueUUID);

    StringBuilder builder = new StringBuilder();
    builder.append(venueUUID).append("/zones");
    // Only null is skipped; an empty zoneUUID still appends and leaves a trailing slash, as in
    // "abc/zones/".
    if (zoneUUID != null) builder.append("/").append(zoneUUID);
    setQualifiers(builder.toString());
  }
}
