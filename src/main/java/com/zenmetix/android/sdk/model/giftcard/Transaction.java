package com.zenmetix.android.sdk.model.giftcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.Log;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Each amount is paired with its currency string. Fields start as zero or the empty string, so an
 * unset Transaction never returns null from its getters.
 */
public class Transaction implements Parcelable {

    private static final String TAG = Transaction.class.getSimpleName();

    private BigDecimal approvedAmount = BigDecimal.ZERO;
    private String approvedCurrency = "";

    private BigDecimal requestedAmount = BigDecimal.ZERO;
    private String requestedCurrency = "";


    private BigDecimal trnsAmount =  BigDecimal.ZERO;
    private String trnsCurrency = "";


    private String date = "";
    private String time = "";

    private String storeNumber = "";
    private BigDecimal decimalPlaces = BigDecimal.ZERO;

    public BigDecimal getApprovedAmount() {
        return this.approvedAmount;
    }

    public String getApprovedCurrency() {
        return this.approvedCurrency;
    }

    public BigDecimal getRequestedAmount() {
        return this.requestedAmount;
    }

    public String getRequestedCurrency() {
        return this.requestedCurrency;
    }

    public BigDecimal getTrnsAmount() {
        return this.trnsAmount;
    }

    public String getTrnsCurrency() {
        return this.trnsCurrency;
    }

    public String getDate() {
        return this.date;
    }

    public String getTime() {
        return this.time;
    }

    public String getStoreNumber() {
        return this.storeNumber;
    }

    public BigDecimal getDecimalPlaces() {
        return this.decimalPlaces;
    }

    /**
     * Parses date as MM/dd/yyyy and returns the short US day name. For example, "03/04/2015" gives
     * "Wed". On a parse failure it logs the error and returns the empty string. A null date is not
     * caught here.
     */
    public String getDayOfWeek() {

        String day = "", format = "EEE";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range value such as month 13
            // rolls over instead of failing.
            final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            day = simpleDateFormat.format(simpleDateFormat2.parse(this.date));
        } catch (final ParseException e) {
            Log.e(TAG, e.getMessage());
        }
        return day;
    }
    public int describeContents() {
        return 0;
    }

    /**
     * There are ten values in a fixed order, and the Parcel constructor reads them back in that
     * same order. Add a new field to both places at the same position.
     */
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeSerializable(this.approvedAmount);
        dest.writeString(this.approvedCurrency);

        dest.writeSerializable(this.requestedAmount);
        dest.writeString(this.requestedCurrency);

        dest.writeSerializable(this.trnsAmount);
        dest.writeString(this.trnsCurrency);
        
        dest.writeString(this.date);
        dest.writeString(this.time);

        dest.writeString(this.storeNumber);
        dest.writeSerializable(this.decimalPlaces);
    }

    public static Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    /**
     * Mirrors writeToParcel field for field. Any value written as null comes back as null rather
     * than as the field's default.
     */
    Transaction(Parcel in) {
        this.approvedAmount = (BigDecimal) in.readSerializable();
        this.approvedCurrency = in.readString();

        this.requestedAmount = (BigDecimal) in.readSerializable();
        this.requestedCurrency = in.readString();

        this.trnsAmount = (BigDecimal) in.readSerializable();
        this.trnsCurrency = in.readString();

        this.date = in.readString();
        this.time = in.readString();

        this.storeNumber = in.readString();
        this.decimalPlaces = (BigDecimal) in.readSerializable();
    }

    public Transaction() {

    }

    public String toString() {
        return new ToStringBuilder(this)
                .append("approvedAmount", this.approvedAmount)
                .append("approvedCurrency", this.approvedCurrency)
                .append("requestedAmount", this.requestedAmount)
                .append("requestedCurrency", this.requestedCurrency)
                .append("trnsAmount", this.trnsAmount)
                .append("trnsCurrency", this.trnsCurrency)
                .append("date", this.date)
                .append("time", this.time)
                .append("storeNumber", this.storeNumber)
                .append("decimalPlaces", this.decimalPlaces)
                .toString();
    }
}
