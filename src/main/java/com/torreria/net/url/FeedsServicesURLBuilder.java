package com.torreria.net.url;

import com.torreria.utils.ParameterCheck;

/**
 * A URL builder for the services feed endpoint.<br><br>
 * <br>
 * The qualifiers take the following form:<br>
 * <code>VENUEID/services</code><br>
 * <br><br>
 * Instances take the following properties:<br>
 * <ul>
 * <li>venueUUID: inherited from <code>FeedsURLBuilder</code>.</li>
 * </ul>
 *
 * @see FeedsURLBuilder
 */
public class FeedsServicesURLBuilder extends FeedsURLBuilder {
  public FeedsServicesURLBuilder(String venueUUID) {
    super(venueUUID);
  }

  @Override public void onPrepareURL() {
    super.onPrepareURL();
    // Fails before any qualifiers are built, so a null venueUUID never yields "null/services".
    ParameterCheck.throwIfNullOrEmpty("venueUUID", venueUUID);

    // Example: venueUUID "abc" gives the qualifiers "abc/services".
    setQualifiers(venueUUID + "/services");
  }
}
