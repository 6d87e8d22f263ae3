package com.torreria.products;

import android.location.Location;

import com.torreria.common.CommonVenueID;
import com.torreria.net.EndpointType;

public class AutocompleteURLBuilder extends SearchURLBuilder {
	
	private static final String PARAM_QUERY = "q";
	private static final String PARAM_LIMIT = "limit";
	private static final String PARAM_OFFSET = "offset";
		

	public String keywordToSearch;
	public int maxProductsLimit;
	public int productOffset;
	
	
	/**
	 * Limit and offset start at zero, so they are sent only if set positive after construction.
	 */
	public AutocompleteURLBuilder(String keywordToSearch, CommonVenueID venueID, Location userLocation) {
		super(EndpointType.AUTOCOMPLETE, venueID, userLocation);
		
		this.keywordToSearch = keywordToSearch;
	}

	@Override
	public void onPrepareURL() {
		super.onPrepareURL();
		
		// add the parameters
		if (keywordToSearch != null) {
			parameters.put(PARAM_QUERY, keywordToSearch);
		}
		if (maxProductsLimit > 0) {
			parameters.put(PARAM_LIMIT, String.valueOf(maxProductsLimit));
		}
		if (productOffset > 0) {
			parameters.put(PARAM_OFFSET, String.valueOf(productOffset));
		}
	}
}
