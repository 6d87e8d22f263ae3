package com.torreria.products;

import com.torreria.analytics.BaseAnalyticsData;

/**
 * Records which search result was picked and where it ranked.
 */
public class SearchAnalyticsData extends BaseAnalyticsData {

	public String selectedItem;
	public int resultNumber;
}
