package com.torreria.products;

import com.torreria.json.JSONResponse;

import java.util.List;

/**
 * Wraps a product search reply; results holds the products found.
 */
public class ProductSearchResponse extends JSONResponse {
	
	public List<BaseProduct> results;
	
	@Override
	public List<? extends Object> getData() {
		// compatibility with JSONResponse's generic methods
		return results;
	}
}
