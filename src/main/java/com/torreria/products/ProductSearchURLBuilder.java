package com.torreria.products;

import android.location.Location;

import com.torreria.common.CommonVenueID;
import com.torreria.net.EndpointType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ProductSearchURLBuilder extends SearchURLBuilder {

	private static final String PARAM_QUERY = "q";
	private static final String PARAM_LIMIT = "limit";
	private static final String PARAM_OFFSET = "offset";
	private static final String PARAM_RECURSION = "allowRecursion";
	private static final String PARAM_FACETS = "facets";
	
	/**
	 * Only a false value is sent; true leaves the parameter out and leaves the choice to the
	 * server.
	 */
	public boolean recursionFlag = true;

	public String keywordToSearch;
	public int maxProductsLimit;
	public int productOffset;
	public HashMap<String, String> facets = new HashMap<String, String>();

	
	public ProductSearchURLBuilder(HashMap<String, String> facets, CommonVenueID venueID, Location userLocation) {
		// Passes an empty keyword, which onPrepareURL skips, so a facet search sends no query.
		this("", venueID, userLocation);

		// The map is stored as given, so later changes to it affect the next prepared URL; null
		// means no facets.
		this.facets = facets;
	}
	
	public ProductSearchURLBuilder(String keywordToSearch, CommonVenueID venueID, Location userLocation) {
		super(EndpointType.SEARCH, venueID, userLocation);
		
		this.keywordToSearch = keywordToSearch;
	}
	
	@Override
	public void onPrepareURL() {
		super.onPrepareURL();
		
		if (keywordToSearch != null && !keywordToSearch.isEmpty()) {
			parameters.put(PARAM_QUERY, keywordToSearch);
		}
		if (maxProductsLimit > 0) {
			parameters.put(PARAM_LIMIT, String.valueOf(maxProductsLimit));
		}
		if (productOffset > 0) {
			parameters.put(PARAM_OFFSET, String.valueOf(productOffset));
		}
		if (facets != null && !facets.isEmpty()) {
			parameters.put(PARAM_FACETS, formatFacetsParam(facets));
		}
		if (!recursionFlag) {
			parameters.put(PARAM_RECURSION, "false");
		}
		
	}

	
	/**
	 * Joins entries as key:value with commas, e.g. {color=red, size=M} gives "color:red,size:M".
	 * HashMap order is unspecified, so pair order can differ between calls.
	 */
	private String formatFacetsParam(HashMap<?,?> map) {
		StringBuilder builder = new StringBuilder();
		
		int j = 0;
		Iterator<?> it = map.entrySet().iterator();
		while (it.hasNext()) {
			if (j > 0) { builder.append(","); }
			
		    Map.Entry<?,?> pairs = (Map.Entry<?,?>)it.next();
		    builder.append(pairs.getKey());
		    builder.append(':');
		    builder.append(pairs.getValue());
		    j++;
		}
		
		return builder.toString();
	}
	
	
	
}
