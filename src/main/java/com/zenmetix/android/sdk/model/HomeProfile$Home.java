package com.zenmetix.android.sdk.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Home Profile Home entity.
 * 
 **/
public class HomeProfile$Home {

	/**
	 * JSON key "id" is mapped to homeId; all fields start as empty strings.
	 */
	@SerializedName("id") private String homeId;
	private String name;
	private String type;
	private String note;

	public HomeProfile$Home() {

		this.homeId = "";
		this.name = "";
		this.type = "";
		this.note = "";
	}

	public String getHomeId() {
		return homeId;
	}

	public String getName() {
		return name;
	}
    
	public String getType() {
		return type;
	}
	
	public String getNote() {
		return note;
	}
	
	public void setNote(String note ) {
		this.note = note;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);

		builder.append("homeId", homeId)
				.append("name", name)
				.append("type", type)
				.append("note", note);

		return builder.toString();
	}

}
