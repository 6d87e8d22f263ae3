package com.torreria.net.url;

import com.torreria.nav.PILocation;
import com.torreria.net.EndpointType;

/**
 * A URL builder for the routing engine's order endpoint.<br>
 * <br>
 * Instances take the following properties:<br>
 * <ul>
 * <li>Waypoints: inherited from <code>RouteURLBuilder</code>.</li>
 * </ul>
 *
 * @see RouteURLBuilder
 * @see PILocation
 */
public class RouteOrderURLBuilder extends RouteURLBuilder {
  /**
   * start and end are not read by onPrepareURL, so setting them adds nothing to the URL.
   */
  public PILocation start;
  public PILocation end;

  public RouteOrderURLBuilder() {
    super(EndpointType.ROUTE_ORDER, null);
  }

  @Override public void onPrepareURL() {
    // Only the inherited proximity data is added; waypoints are not written here.
    super.onPrepareURL();
  }
}
