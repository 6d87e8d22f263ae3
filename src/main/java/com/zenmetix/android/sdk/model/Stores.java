package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Entity class to represent a collection of one or more stores.
 */
public class Stores implements Parcelable {
	
	/**
	 * Both constructors replace this null. Gson uses the no-arg constructor, so a response without
	 * "Location" yields an empty list.
	 */
	@SerializedName("Location")
	private List<Store> storeList = null;

	public Stores() {
		storeList = new ArrayList<Store>();
	}
	
	/**
	 * readList adds into its target, so a fresh list comes first. The Store class loader lets each
	 * element be rebuilt.
	 */
	@SuppressWarnings("unchecked")
	Stores(Parcel in) {
		storeList = new ArrayList<Store>();
		in.readList(storeList, Store.class.getClassLoader());
	}

	public List<Store> getStoreList() {
		return storeList;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeList(storeList);
	}

	public static final Parcelable.Creator<Stores> CREATOR
	= new Parcelable.Creator<Stores>() {
		public Stores createFromParcel(Parcel in)
		{
			return new Stores(in);
		}

		public Stores[] newArray(int size)
		{
			return new Stores[size];
		}
	};
	
	@Override
	public String toString() {
		ToStringBuilder toStringBuilder = new ToStringBuilder(this);
		toStringBuilder.append("storeList", storeList);
		return toStringBuilder.toString();
	}
}
