package com.torreria.dao;

import android.database.Cursor;
import android.net.Uri;

import com.torreria.common.CommonVenueID;

public class PIMapVenueSummaryDataCursor extends AbstractDataCursor {

	/*
	 * Cursor Specific
	 */
	private int mColumnDescription;
	private int mColumnLatitude;
	private int mColumnLongitude;
	private int mColumnVenueName;
	private int mColumnPhoneNumber;
	private int mColumnVenueUUID;
	private int mColumnVenueTypeId;
	private int mColumnStoreID;
	private int mColumnDistance;
	private int mColumnGeofence;
	private CommonVenueID mColumnVenueID;

	@Override
	public Uri getUri() {
		// The URI comes from the current row's id, so it changes as the cursor moves.
		return PIReference.getVenueSummaryUri(getId());
	}

	/**
	 * Returns the content provider Cursor of the specified data set
	 */
	public static PIMapVenueSummaryDataCursor getInstance(
			PIMapDataset dataset, Uri uri) {
		return CREATOR.newInstance(dataset, uri);
	}

	public static PIMapVenueSummaryDataCursor getInstance(Cursor cursor) {
		return CREATOR.newInstance(cursor);
	}

	/**
	 * Every cursor built through getInstance is wrapped by init, so this is the only path that
	 * runs the constructor's column lookup.
	 */
	private static final Creator<PIMapVenueSummaryDataCursor> CREATOR = new Creator<PIMapVenueSummaryDataCursor>() {
		@Override
		public final PIMapVenueSummaryDataCursor init(Cursor cursor) {
			return new PIMapVenueSummaryDataCursor(cursor);
		}
	};

	/**
	 * Column indices are resolved once here, so the wrapped cursor's projection must not change
	 * after construction.
	 */
	PIMapVenueSummaryDataCursor(Cursor cursor) {
		super(cursor);
		this.mColumnDescription = cursor
				.getColumnIndex("description");
		this.mColumnLatitude = cursor
				.getColumnIndex("latitude");
		this.mColumnLongitude = cursor
				.getColumnIndex("longitude");
		this.mColumnVenueName = cursor
				.getColumnIndex("venue_name");
		this.mColumnPhoneNumber = cursor
				.getColumnIndex("phone_number");
		this.mColumnVenueUUID = cursor
				.getColumnIndex("venue_uuid");
		this.mColumnVenueTypeId = cursor
				.getColumnIndex("venue_type_id");
		// Only store_id is required: a cursor without it fails here with IllegalArgumentException.
		// Every other column may be missing, and its index is then -1.
		this.mColumnStoreID = cursor
				.getColumnIndexOrThrow("store_id");
		this.mColumnDistance = cursor
				.getColumnIndex("distance");
		this.mColumnGeofence = cursor
				.getColumnIndex("geofence");
		this.mColumnVenueID = new CommonVenueID();
	}

	public String getVenueName() {
		return mCursor.getString(mColumnVenueName);
	}

	/**
	 * Description.
	 */
	public String getDescription() {
		return mCursor.getString(mColumnDescription);
	}

	/**
	 * Latitude coordinate.
	 */

	public double getLatitude() {
		return mCursor.getDouble(mColumnLatitude);
	}

	/**
	 * Longitude coordinate.
	 */
	public double getLongitude() {
		return mCursor.getDouble(mColumnLongitude);
	}

	/**
	 * Returns the venue UUID and store id of the current row, in a new
	 * instance on every call.
	 */
	public CommonVenueID getVenueID() {
		mColumnVenueID = new CommonVenueID();
		mColumnVenueID.venueUUID = mCursor.getString(mColumnVenueUUID);
		mColumnVenueID.storeID = mCursor.getString(mColumnStoreID);
		return this.mColumnVenueID;
	}

	public int getGeofenceInnerBoundry() {
		return mCursor.getInt(mColumnGeofence);
	}

	public int getDistanceInMetersFromQueriedLoc() {
		return this.mCursor.getInt(mColumnDistance);
	}

	/**
	 * Returns the Id for the type of venue
	 */
	public int getVenueTypeId() {
		return mCursor.getInt(mColumnVenueTypeId);
	}

	/**
	 * Phone number.
	 */
	public String getPhoneNumber() {
		return mCursor.getString(mColumnPhoneNumber);
	}

	/**
	 * Reads every column of the row the cursor is on now, so move the cursor to a valid row before
	 * calling.
	 */
	public PIMapVenueSummary getPIMapVenueSummary() {
		return new PIMapVenueSummary(this.getId(), this.getUri(),
				this.getDescription(), this.getLatitude(), this.getLongitude(),
				this.getVenueName(), this.getPhoneNumber(),
				this.getVenueTypeId(), this.getVenueID(),
				this.getDistanceInMetersFromQueriedLoc(),
				this.getGeofenceInnerBoundry());
	}

	/**
	 * A snapshot of one row, so it stays readable after the cursor moves or closes.
	 */
	public static class PIMapVenueSummary {
		public final long mId;
		public final Uri mUri;
		public final String mDescription;
		public final double mLatitude;
		public final double mLongitude;
		public final String mVenueName;
		public final String mPhoneNumber;
		public final int mVenueTypeId;
		public final CommonVenueID mVenueID;
		public final int mDistance;
		public final int mGeofence;

		public PIMapVenueSummary(long id, Uri uri, String description,
				double latitude, double longitude, String venueName,
				String phoneNumber, int venueTypedId, CommonVenueID venueID,
				int distance, int geoFence) {
			this.mId = id;
			this.mUri = uri;
			this.mDescription = description;
			this.mLatitude = latitude;
			this.mLongitude = longitude;
			this.mVenueName = venueName;
			this.mPhoneNumber = phoneNumber;
			this.mVenueTypeId = venueTypedId;
			this.mVenueID = venueID;
			this.mDistance = distance;
			this.mGeofence = geoFence;
		}

		public long getId() {
			return mId;
		}

		public Uri getUri() {
			return mUri;
		}

		public String getDescription() {
			return mDescription;
		}

		public double getLatitude() {
			return mLatitude;
		}

		public double getLongitude() {
			return mLongitude;
		}

		public String getVenueName() {
			return mVenueName;
		}

		public String getPhoneNumber() {
			return mPhoneNumber;
		}

		public int getVenueTypeId() {
			return mVenueTypeId;
		}

		public CommonVenueID getVenueID() {
			return mVenueID;
		}

		public int getDistanceInMetersFromQueriedLoc() {
			return mDistance;
		}

		public int getGeofenceInnerBoundry() {
			return mGeofence;
		}
	}
}
