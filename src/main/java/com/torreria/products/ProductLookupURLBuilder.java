package com.torreria.products;

import android.location.Location;

import com.torreria.common.CommonVenueID;
import com.torreria.net.EndpointType;

/**
 * Adds no parameters of its own beyond the shared venue, proximity and location ones.
 */
public class ProductLookupURLBuilder extends SearchURLBuilder {

	public ProductLookupURLBuilder(CommonVenueID venueID, Location userLocation) {
		super(EndpointType.LOOKUP, venueID, userLocation);
	}
}
