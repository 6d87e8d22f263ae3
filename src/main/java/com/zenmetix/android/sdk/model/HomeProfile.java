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
	private Home home;

	public HomeProfile() {

		this.homeProfileId = "";
		this.name = "";
		// Starts with an empty Home so getHome() is not null before Gson fills it.
		this.home = new Home();
	}

	public String getHomeProfileId() {
		return homeProfileId;
	}

	public String getName() {
		return name;
	}

	public Home getHome() {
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

	/**
	 * Home Profile Home entity.
	 * 
	 **/
	public static class Home {

		/**
		 * JSON key "id" is mapped to homeId; all fields start as empty strings.
		 */
		@SerializedName("id") private String homeId;
		private String name;
		private String type;
		private String note;

		public Home() {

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
}
