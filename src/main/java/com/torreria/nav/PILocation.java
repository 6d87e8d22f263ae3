package com.torreria.nav;

import android.graphics.PointF;
import android.location.Location;

import com.torreria.net.requestor.WebserviceEntity;

import java.util.ArrayList;

/**
 * A route location that may carry grid x/y, lat/lng, or both; each getter throws when its own pair
 * is missing.
 */
public class PILocation implements WebserviceEntity {

	/**
	 * preinitialize params to null
	 */
	public String venue = null;
	public String storeId = null;
	public String zone = null;
	public String place = null;
	public Integer x = null;
	public Integer y = null;
	public Double lat = null;
	public Double lng = null;
	public ArrayList<Ancestor> ancestry;

	/**
	 * Gets coordinate of x and y as PointF
	 * 
	 * @exception IllegalStateException if x and y are not used
	 */
	public PointF getPoint() {
		// Map code calls this on route points, so every route point needs x and y set.
		if ((x == null) || (y == null))
			throw new IllegalStateException("x/y coordinates are not used for this route location.");
		
		// A new PointF is returned each time, so callers may change it.
		final PointF point = new PointF();
		point.x = x;
		point.y = y;
		return point;
	}
	
	/**
	 * Gets coordinate of lat and lng as Location
	 * 
	 * @exception IllegalStateException if lat and lng are not used
	 */
	public Location getLocation() {
		if ((lat == null) || (lng == null))
			throw new IllegalStateException("lat/lng coordinates are not used for this route location.");
		
		final Location location = new Location("PIMapsAPI");
		location.setLatitude(lat);
		location.setLongitude(lng);
		return location;
	}

	public class Ancestor {
		public String name;
		public String title;
	}

}
