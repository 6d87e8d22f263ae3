package com.torreria.nav;

/**
 * This class holds the route direction
 * 
 */
public class RouteDirection {
	/**
	 * The no-argument constructor leaves location and label null to be filled in later.
	 */
	public RouteDirection() {

	}

	public RouteDirection(PILocation location, String label) {
		this.location = location;
		this.label = label;
	}

	public PILocation location = null;
	public String label = null;

}
