package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenmetix.android.sdk.util.GsonManager;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Home Profile entity.
 * 
 **/
public class HomeProfile implements Parcelable {

	/**
	 * Parcelled as one Gson JSON string, read back by HomeProfileCreator.
	 */
	public static final Parcelable.Creator<HomeProfile> CREATOR =
			new HomeProfileCreator();
	
	/**
	 * JSON key "id" is mapped to homeProfileId.
	 */
	@SerializedName("id") private String homeProfileId;
	private String name;
	private HomeProfile$Home home;

	public HomeProfile() {

		this.homeProfileId = "";
		this.name = "";
		// Starts with an empty Home so getHome() is not null before Gson fills it.
		this.home = new HomeProfile$Home();
	}

	public String getHomeProfileId() {
		return homeProfileId;
	}

	public String getName() {
		return name;
	}

	public HomeProfile$Home getHome() {
		return home;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel out, final int flags) {
		out.writeString(GsonManager.getInstance().toJson(this));
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);

		builder.append("homeProfileId", homeProfileId)
				.append("name", name)
				.append("home", home);

		return builder.toString();
	}

}
