package com.torreria.nav;

import com.torreria.net.requestor.WebserviceEntity;

import java.util.ArrayList;

/**
 * This class holds the route legs. It has start and end points to be part of a
 * route. It has a list of direction objects.
 *
 */
public class RouteLeg implements WebserviceEntity {

	/**
	 * Start and end locations of this leg, its time, and its turn-by-turn directions.
	 */
	public PILocation start;
	public PILocation end;
	public int time;
	public ArrayList<RouteDirection> directions;

	/**
	 * Hashes only the start location, so legs that share a start get the same hash; start.lat,
	 * lng, x and y must all be non-null or unboxing throws.
	 */
	@Override
	public int hashCode() {
		long temp;
		temp = start.lat != 0 ? Double.doubleToLongBits(start.lat) : 0;
		int result = (int) (temp ^ (temp >>> 32));
		temp = start.lng != 0 ? Double.doubleToLongBits(start.lng) : 0;
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + (start.place != null ? start.place.hashCode() : 0);
		result = 31 * result + start.x.intValue();
		result = 31 * result + start.y.intValue();
		result = 31 * result + (start.zone != null ? start.zone.hashCode() : 0);
		result = 31 * result + (start.venue != null ? start.venue.hashCode() : 0);
		return result;
	}
}
