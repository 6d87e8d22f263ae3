package com.torreria.products;

import com.torreria.json.JSONResponse;
import com.torreria.net.requestor.WebserviceEntity;

import java.util.List;

/**
 * Wraps an autocomplete reply whose results are plain suggestion strings.
 */
public class AutocompleteResponse extends JSONResponse implements WebserviceEntity {

	public List<String> results;
	
	@Override
	public List<? extends Object> getData() {
		// compatibility with JSONResponse's generic methods
		return results;
	}
}
