package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenmetix.android.sdk.util.GsonManager;
import com.zenmetix.android.sdk.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Contains the common information contained in both {@link Question}s and
 * {@link Answer}s.
 */
public class QuestionAndAnswerFeedbackItem implements Parcelable {

    public static final String INCOMING_SUBMISSION_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String DATE_PATTERN_PRODUCT_QUESTIONS_ANSWERS = "MMMMMM d, yyyy";
    public static final DateFormat INCOMING_DATE_FORMAT = new SimpleDateFormat(
            INCOMING_SUBMISSION_DATE_TIME_PATTERN, Locale.getDefault());
    private static final String TAG = QuestionAndAnswerFeedbackItem.class.getSimpleName();
    public static final Parcelable.Creator<QuestionAndAnswerFeedbackItem> CREATOR = new Parcelable.Creator<QuestionAndAnswerFeedbackItem>() {

        @Override
        public QuestionAndAnswerFeedbackItem createFromParcel(Parcel in) {
            return new QuestionAndAnswerFeedbackItem(in);
        }

        @Override
        public QuestionAndAnswerFeedbackItem[] newArray(int size) {
            return new QuestionAndAnswerFeedbackItem[size];
        }

    };
    @SerializedName("SubmissionTime")
    protected String submissionTime = "";
    @SerializedName("NumFeedbacks")
    protected int numberOfTotalFeedBackItem = 0;
    @SerializedName("NumPositiveFeedbacks")
    protected int numberOfPositiveFeedBackItems = 0;
    @SerializedName("NumNegativeFeedbacks")
    protected int numberOfNegativeFeedBackItems = 0;
    /**
     * Defaults to an empty FeedBackUser rather than null, so Parcel constructors can take its
     * class loader before reading.
     */
    @SerializedName("User")
    protected FeedBackUser user = new FeedBackUser();
    @SerializedName("UserNickname")
    protected String userNickname = "";
    @SerializedName("UserLocation")
    protected String userLocation = "";

    public QuestionAndAnswerFeedbackItem() {
    }

    /**
     * Reads the same order writeToParcel writes: time, three counts, user, nickname, location.
     */
    private QuestionAndAnswerFeedbackItem(Parcel in) {
        this.submissionTime = in.readString();
        this.numberOfTotalFeedBackItem = in.readInt();
        this.numberOfPositiveFeedBackItems = in.readInt();
        this.numberOfNegativeFeedBackItems = in.readInt();
        this.user = in.readParcelable(user.getClass().getClassLoader());
        this.userNickname = in.readString();
        this.userLocation = in.readString();
    }

    public String getSubmissionTime() {
        return submissionTime;
    }

    /**
     * Returns "" when there is no submission time. An empty pattern falls back to the incoming
     * pattern, and a null locale falls back to the default locale. If the stored time cannot be
     * parsed, the current time is formatted instead, as getSubmissionDate returns.
     */
    public String getFormattedSubmissionTime(String patternToUse, Locale localeToUse) {
        String formattedSubmissionTime = "";
        if (!StringUtils.isEmpty(submissionTime)) {
            if (StringUtils.isEmpty(patternToUse)) {
                patternToUse = INCOMING_SUBMISSION_DATE_TIME_PATTERN;
            }
            if (localeToUse == null) {
                localeToUse = Locale.getDefault();
            }
            formattedSubmissionTime = new SimpleDateFormat(patternToUse, localeToUse)
                    .format(getSubmissionDate());
        }
        return formattedSubmissionTime;
    }

    /**
     * Never returns null. It returns the current time when submissionTime is empty or fails to
     * parse; a parse failure is only logged. Surrounding whitespace is trimmed before parsing.
     */
    public Date getSubmissionDate() {
        Date returnDate = new Date();
        if (!StringUtils.isEmpty(submissionTime)) {
            try {
                // Uses the shared static INCOMING_DATE_FORMAT rather than a new instance per call,
                // unlike the formatting path above.
                returnDate = INCOMING_DATE_FORMAT.parse(StringUtils.trimToEmpty(submissionTime));
            } catch (ParseException e) {
                Log.e(TAG, e, "getSubmissionDate() - unable to parse submissionTime = "
                        + submissionTime);
            }
        }
        return returnDate;
    }

    public int getNumberOfTotalFeedBackItem() {
        return numberOfTotalFeedBackItem;
    }

    public int getNumberOfPositiveFeedBackItems() {
        return numberOfPositiveFeedBackItems;
    }

    public int getNumberOfNegativeFeedBackItems() {
        return numberOfNegativeFeedBackItems;
    }

    public FeedBackUser getUser() {
        return user;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses that write these fields themselves must keep this order, so their Parcel
     * constructors stay readable.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(submissionTime);
        dest.writeInt(numberOfTotalFeedBackItem);
        dest.writeInt(numberOfPositiveFeedBackItems);
        dest.writeInt(numberOfNegativeFeedBackItems);
        dest.writeParcelable(user, 0);
        dest.writeString(userNickname);
        dest.writeString(userLocation);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("submissionTime", submissionTime)
                .append("numberOfTotalFeedBackItem", numberOfTotalFeedBackItem)
                .append("numberOfPositiveFeedBackItems", numberOfPositiveFeedBackItems)
                .append("numberOfNegativeFeedBackItems", numberOfNegativeFeedBackItems)
                .append("user", user)
                .append("userNickname", userNickname)
                .append("userLocation", userLocation)
                .toString();
    }

}
