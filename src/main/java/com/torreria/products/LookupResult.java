package com.torreria.products;

import com.torreria.net.requestor.WebserviceEntity;

/**
 * Pairs a lookup status with the product it found.
 */
public class LookupResult implements WebserviceEntity {
	
	public LookupResult.LookupStatus lookupStatus;
	
	public BaseProduct product;
	
	@Override
	public String toString() {
		// Throws NullPointerException if lookupStatus or product is null.
		String description = "Lookup Status -- " + lookupStatus.toString();
		description += System.getProperty("line.separator") + product.toString();
		return description;
	}

	/**
	 * found: one product matched; multipleFound: several did and product is the first; notFound: none.
	 */
	public enum LookupStatus {
		found,
		multipleFound,
		notFound
	}
}
