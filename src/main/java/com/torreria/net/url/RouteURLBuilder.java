package com.torreria.net.url;

import com.torreria.nav.PILocation;
import com.torreria.net.EndpointType;

import java.util.ArrayList;

/**
 * An abstract URL builder for the routing engine.
 */
public abstract class RouteURLBuilder extends URLBuilder {
  /**
   * Access the set of waypoints to include in the URL.
   */
  public final ArrayList<PILocation> waypoints = new ArrayList<>();

  /**
   * The no-argument form targets the ROUTE endpoint with no qualifiers.
   */
  public RouteURLBuilder() {
    super(EndpointType.ROUTE, null);
  }

  public RouteURLBuilder(EndpointType endpointType, String qualifiers) {
    super(endpointType, qualifiers);
  }

  @Override public void onPrepareURL() {
    // Subclasses call this through super.onPrepareURL() to keep the proximity data.
    addProximityDataIfAvailable();
  }
}
