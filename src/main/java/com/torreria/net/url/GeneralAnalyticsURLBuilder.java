package com.torreria.net.url;

import com.torreria.net.EndpointType;

/**
 * A URL builder for registering Analytics events.<br><br>
 * <br>
 * Instances do not have any configurable parameters.
 */
public class GeneralAnalyticsURLBuilder extends URLBuilder {

  public GeneralAnalyticsURLBuilder() {
    // Passes null qualifiers, so the URL carries only the GENERAL endpoint.
    super(EndpointType.GENERAL, null);
  }

  /**
   * Intentionally empty: no parameters or qualifiers are added.
   */
  @Override public void onPrepareURL() {
  }
}
