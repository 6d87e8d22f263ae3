package com.torreria.net.url;

import com.torreria.net.EndpointType;

/**
 * A URL builder for the routing engine's points and directions endpoint.<br>
 * <br>
 * Instances take the following properties:<br>
 * <ul>
 * <li>showLabels: sent as the showLabels parameter (Boolean). Defaults to null.
 * <li>ordered: sent as the ordered parameter (Boolean). Defaults to null.
 * <li>Waypoints: inherited from <code>RouteURLBuilder</code>.</li>
 * </ul>
 *
 * @see RouteURLBuilder
 * @see com.torreria.nav.PILocation
 */
public class RoutePointsDirectionsURLBuilder extends RouteURLBuilder {
  public static final String KEY_SHOW_LABELS = "showLabels";
  public static final String KEY_ORDERED = "ordered";

  public Boolean showLabels = null;
  public Boolean ordered = null;

  public RoutePointsDirectionsURLBuilder() {
    super(EndpointType.ROUTE, null);
  }

  @Override public void onPrepareURL() {
    // The inherited proximity step runs first, then the two flags are set or cleared.
    super.onPrepareURL();

    // A null Boolean clears the parameter, so a reused builder drops a value it sent before.
    setParameterOrClear(KEY_SHOW_LABELS, showLabels);
    setParameterOrClear(KEY_ORDERED, ordered);
  }
}
