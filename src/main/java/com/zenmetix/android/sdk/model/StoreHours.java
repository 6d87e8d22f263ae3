package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Entity class to represent store operating hours.
 */
public class StoreHours implements Parcelable {
	
	@SerializedName("Friday_Close")
	private String fridayClose = "";
	
	@SerializedName("Friday_Open")
	private String fridayOpen = "";
	
	@SerializedName("Monday_Close")
	private String mondayClose = "";
	
	@SerializedName("Monday_Open")
	private String mondayOpen = "";
	
	@SerializedName("Saturday_Close")
	private String saturdayClose = "";
	
	@SerializedName("Saturday_Open")
	private String saturdayOpen = "";	
	
	@SerializedName("Sunday_Close")
	private String sundayClose = "";
	
	@SerializedName("Sunday_Open")
	private String sundayOpen = "";	
	
	@SerializedName("Thursday_Close")
	private String thursdayClose = "";
	
	@SerializedName("Thursday_Open")
	private String thursdayOpen = "";	
	
	@SerializedName("Tuesday_Close")
	private String tuesdayClose = "";
	
	@SerializedName("Tuesday_Open")
	private String tuesdayOpen = "";
	
	@SerializedName("Wednesday_Close")
	private String wednesdayClose = "";
	
	@SerializedName("Wednesday_Open")
	private String wednesdayOpen = "";

	public StoreHours() {}

	/**
	 * Fields are read in the order writeToParcel writes them: days alphabetically, Close before
	 * Open. A mismatch silently moves hours to the wrong day, because every slot is a String.
	 */
	StoreHours(Parcel in) {
		fridayClose = in.readString();
		fridayOpen = in.readString();
		mondayClose = in.readString();
		mondayOpen = in.readString();
		saturdayClose = in.readString();
		saturdayOpen = in.readString();
		sundayClose = in.readString();
		sundayOpen = in.readString();
		thursdayClose = in.readString();
		thursdayOpen = in.readString();
		tuesdayClose = in.readString();
		tuesdayOpen = in.readString();
		wednesdayClose = in.readString();
		wednesdayOpen = in.readString();
	}

	/**
	 * Setters store null as given. getOpeningTime then throws for that day, while getClosingTime
	 * returns the null.
	 */
	public void setFridayClose(String fridayClose) {
		this.fridayClose = fridayClose;
	}

	public void setFridayOpen(String fridayOpen) {
		this.fridayOpen = fridayOpen;
	}

	public void setMondayClose(String mondayClose) {
		this.mondayClose = mondayClose;
	}

	public void setMondayOpen(String mondayOpen) {
		this.mondayOpen = mondayOpen;
	}

	public void setSaturdayClose(String saturdayClose) {
		this.saturdayClose = saturdayClose;
	}

	public void setSaturdayOpen(String saturdayOpen) {
		this.saturdayOpen = saturdayOpen;
	}

	public void setSundayClose(String sundayClose) {
		this.sundayClose = sundayClose;
	}

	public void setSundayOpen(String sundayOpen) {
		this.sundayOpen = sundayOpen;
	}

	public void setThursdayClose(String thursdayClose) {
		this.thursdayClose = thursdayClose;
	}

	public void setThursdayOpen(String thursdayOpen) {
		this.thursdayOpen = thursdayOpen;
	}

	public void setTuesdayClose(String tuesdayClose) {
		this.tuesdayClose = tuesdayClose;
	}

	public void setTuesdayOpen(String tuesdayOpen) {
		this.tuesdayOpen = tuesdayOpen;
	}

	public void setWednesdayClose(String wednesdayClose) {
		this.wednesdayClose = wednesdayClose;
	}

	public void setWednesdayOpen(String wednesdayOpen) {
		this.wednesdayOpen = wednesdayOpen;
	}

	public String getFridayClose() {
		return fridayClose;
	}

	public String getFridayOpen() {
		return fridayOpen;
	}

	public String getMondayClose() {
		return mondayClose;
	}

	public String getMondayOpen() {
		return mondayOpen;
	}

	public String getSaturdayClose() {
		return saturdayClose;
	}

	public String getSaturdayOpen() {
		return saturdayOpen;
	}

	public String getSundayClose() {
		return sundayClose;
	}

	public String getSundayOpen() {
		return sundayOpen;
	}

	public String getThursdayClose() {
		return thursdayClose;
	}

	public String getThursdayOpen() {
		return thursdayOpen;
	}

	public String getTuesdayClose() {
		return tuesdayClose;
	}

	public String getTuesdayOpen() {
		return tuesdayOpen;
	}

	public String getWednesdayClose() {
		return wednesdayClose;
	}

	public String getWednesdayOpen() {
		return wednesdayOpen;
	}
	
	/**
	 * Returns the stored opening time with surrounding whitespace removed; for example, " 7:00 "
	 * becomes "7:00". The day must not be null, because switching on a null enum throws
	 * NullPointerException.
	 */
	public String getOpeningTime(DayOfWeek dayOfWeek) {
		// This empty value is returned only if a constant is added to DayOfWeek without a matching
		// case here.
		String openingTime = "";
		
		switch(dayOfWeek) {
		
		case SUNDAY:
			openingTime = sundayOpen.trim();
			break;
		case MONDAY:
			openingTime = mondayOpen.trim();
			break;
		case TUESDAY:
			openingTime = tuesdayOpen.trim();
			break;
		case WEDNESDAY:
			openingTime = wednesdayOpen.trim();
			break;
		case THURSDAY:
			openingTime = thursdayOpen.trim();
			break;
		case FRIDAY:
			openingTime = fridayOpen.trim();
			break;
		case SATURDAY:
			openingTime = saturdayOpen.trim();
			break;
		}
		
		return openingTime;
	}
	
	/**
	 * Unlike getOpeningTime, this returns the stored value untrimmed. A null field passes through
	 * as null instead of throwing.
	 */
	public String getClosingTime(DayOfWeek dayOfWeek) {
		String closingTime = "";
		
		switch(dayOfWeek) {
		
		case SUNDAY:
			closingTime = sundayClose;
			break;
		case MONDAY:
			closingTime = mondayClose;
			break;
		case TUESDAY:
			closingTime = tuesdayClose;
			break;
		case WEDNESDAY:
			closingTime = wednesdayClose;
			break;
		case THURSDAY:
			closingTime = thursdayClose;
			break;
		case FRIDAY:
			closingTime = fridayClose;
			break;
		case SATURDAY:
			closingTime = saturdayClose;
			break;
		}
		
		return closingTime;
	}
	
	/**
	 * Parses a {@link Calendar} "day of week" to return the StoreHours "day of week."
	 * 
	 * @param calendarDayOfWeek represents the day of the week per {@link Calendar}, such as e.g. Calendar.SUNDAY
	 * @return <code>DayOfWeek</code> that correspond to the Calendar day of week.  
	 */
	public DayOfWeek parseCalendarDayOfWeek(int calendarDayOfWeek) {
		// Any value outside Calendar.SUNDAY through Calendar.SATURDAY (1 to 7) leaves this null,
		// so callers get null rather than an exception. The method reads no instance state.
		DayOfWeek dayOfWeek = null;
		
		switch(calendarDayOfWeek) {
		
		case Calendar.SUNDAY:
			dayOfWeek = DayOfWeek.SUNDAY;
			break;
			
		case Calendar.MONDAY:
			dayOfWeek = DayOfWeek.MONDAY;
			break;
			
		case Calendar.TUESDAY:
			dayOfWeek = DayOfWeek.TUESDAY;
			break;
			
		case Calendar.WEDNESDAY:
			dayOfWeek = DayOfWeek.WEDNESDAY;
			break;
			
		case Calendar.THURSDAY:
			dayOfWeek = DayOfWeek.THURSDAY;
			break;
			
		case Calendar.FRIDAY:
			dayOfWeek = DayOfWeek.FRIDAY;
			break;
			
		case Calendar.SATURDAY:
			dayOfWeek = DayOfWeek.SATURDAY;
			break;
		}
		
		return dayOfWeek;
	}
	
	/**
	 * The constants are declared Sunday first, like Calendar, so ordinal() equals the Calendar
	 * value minus one. For example, Calendar.MONDAY is 2 and MONDAY.ordinal() is 1.
	 */
	public enum DayOfWeek {
		SUNDAY,
		MONDAY,
		TUESDAY,
		WEDNESDAY,
		THURSDAY,
		FRIDAY,
		SATURDAY
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The order must match StoreHours(Parcel). writeString accepts null, and readString returns it
	 * as null.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(fridayClose);
		out.writeString(fridayOpen);
		out.writeString(mondayClose);
		out.writeString(mondayOpen);
		out.writeString(saturdayClose);
		out.writeString(saturdayOpen);
		out.writeString(sundayClose);
		out.writeString(sundayOpen);
		out.writeString(thursdayClose);
		out.writeString(thursdayOpen);
		out.writeString(tuesdayClose);
		out.writeString(tuesdayOpen);
		out.writeString(wednesdayClose);
		out.writeString(wednesdayOpen);        
	}

	/**
	 * Parcelable requires this public static field named CREATOR.
	 */
	public static final Parcelable.Creator<StoreHours> CREATOR
	= new Parcelable.Creator<StoreHours>() {
		public StoreHours createFromParcel(Parcel in)
		{
			return new StoreHours(in);
		}

		public StoreHours[] newArray(int size)
		{
			return new StoreHours[size];
		}
	};
	
	@Override
	public String toString() {
		ToStringBuilder toStringBuilder = new ToStringBuilder(this);
		toStringBuilder.append("fridayClose", fridayClose);
		toStringBuilder.append("fridayOpen", fridayOpen);
		toStringBuilder.append("mondayClose", mondayClose);
		toStringBuilder.append("mondayOpen", mondayOpen);
		toStringBuilder.append("saturdayClose", saturdayClose);
		toStringBuilder.append("saturdayOpen", saturdayOpen);
		toStringBuilder.append("sundayClose", sundayClose);
		toStringBuilder.append("sundayOpen", sundayOpen);
		toStringBuilder.append("thursdayClose", thursdayClose);
		toStringBuilder.append("thursdayOpen", thursdayOpen);
		toStringBuilder.append("tuesdayClose", tuesdayClose);
		toStringBuilder.append("tuesdayOpen", tuesdayOpen);
		toStringBuilder.append("wednesdayClose", wednesdayClose);
		toStringBuilder.append("wednesdayOpen", wednesdayOpen);
		return toStringBuilder.toString();
	}
}
