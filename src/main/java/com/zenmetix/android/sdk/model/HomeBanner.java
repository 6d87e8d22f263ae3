package com.zenmetix.android.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Holds information with regards to the banner specifics.
 * 
 * 
 */
public class HomeBanner {

	public static final String BANNER_TYPE = "BANNER_TYPE";

	@SerializedName("ID")
	private String id = "";

	@SerializedName("Style")
	private String style = "";

	@SerializedName("Title")
	private String title = "";

	@SerializedName("Zone")
	private String zone = "";

	/**
	 * Built lazily from homeBannerProperties by getHomeBannerPropertyValue and null until then.
	 */
	private Map<String, String> properties = null;

	/**
	 * Gson fills this from "Row"; while it is null, property lookups return null.
	 */
	@SerializedName("Row")
	private List<HomeBannerProperty> homeBannerProperties = null;

	public Map<String, String> getProperties() {
		return properties;
	}

	public HomeBanner() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getZone() {
		return zone;
	}

	/**
	 * Looks up a banner property, building the property map on first use.
	 * A banner type of "CLASS" resolves to the "Value" property.
	 */
	public String getHomeBannerPropertyValue(String key) {
		// Returns null when the key is absent.
		String rv = null;
		// The map is built once and cached, so later changes to the row list are not seen.
		if (properties == null) {
			if (homeBannerProperties == null) {
				return null;
			}
			properties = new HashMap<String, String>(
					homeBannerProperties.size());
			for (HomeBannerProperty homeBannerProperty : homeBannerProperties) {
				// Duplicate keys keep the last value in the list.
				properties.put(homeBannerProperty.getKey(),
						homeBannerProperty.getValue());
			}
		}
		if (key.equals(BANNER_TYPE)) {
			rv = properties.get(key);
			// For example, a BANNER_TYPE of "CLASS" with Value "Hero" returns "Hero".
			if ("CLASS".equals(rv)) {
				rv = properties.get("Value");
			}
		} else {
			rv = properties.get(key);
		}
		return rv;

	}

	/**
	 * Goes through getHomeBannerPropertyValue, so the CLASS-to-Value rule applies here.
	 */
	public String getBannerType() {
		return getHomeBannerPropertyValue(BANNER_TYPE);
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);

		builder.append("id", id)
				.append("style", style)
				.append("title", title)
				.append("zone", zone)
				.append("properties", properties)
				.append("homeBannerProperties", homeBannerProperties);

		return builder.toString();
	}

}
