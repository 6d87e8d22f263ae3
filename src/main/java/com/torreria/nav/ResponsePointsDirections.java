package com.torreria.nav;

import com.torreria.json.JSONResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the parsed "legs" of a route response.
 */
public class ResponsePointsDirections extends JSONResponse {

	public ArrayList<RouteLeg> legs; // holds route legs

	/**
	 * return ArrayList<RouteLeg>
	 */
	@Override
	public List<? extends Object> getData() {
		return legs;
	}

}
