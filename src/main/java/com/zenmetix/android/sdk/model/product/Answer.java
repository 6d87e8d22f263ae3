package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * An Answer is a specific answer to a question about a product.
 */

public class Answer extends QuestionAndAnswerFeedbackItem implements Parcelable {

    @SerializedName("AnswerText")
    private String answerText = "";
    @SerializedName("id")
    private int answerId = 0;
    @SerializedName("Badges")
    private AnswerBadges badges = new AnswerBadges();

    public Answer() {

    }

    public String getAnswerText() {
        return answerText;
    }

    public int getAnswerId() {
        return answerId;
    }

    public List<Badge> getBadges() {
        return badges.badgeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fields inherited from QuestionAndAnswerFeedbackItem are written after Answer's own
     * fields, and the parcel constructor must read them in this exact order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(answerText);
        out.writeInt(answerId);
        // The AnswerBadges parcelable is nested here and is read back with its class's loader.
        out.writeParcelable(badges, 0);
        out.writeString(submissionTime);
        out.writeInt(numberOfTotalFeedBackItem);
        out.writeInt(numberOfPositiveFeedBackItems);
        out.writeInt(numberOfNegativeFeedBackItems);
        out.writeParcelable(user, 0);
        out.writeString(userNickname);
        out.writeString(userLocation);
    }

    public static final Parcelable.Creator<Answer> CREATOR = new AnswerCreator();

    /**
     * Used by AnswerCreator to rebuild an Answer from a parcel written by writeToParcel.
     */
    Answer(Parcel parcel) {
        // Keep the order the same as in writeToParcel()!
        this.answerText = parcel.readString();
        this.answerId = parcel.readInt();
        // The class loader is taken from the field's default instance, so the field must be
        // non-null before this read.
        this.badges = parcel.readParcelable(this.badges.getClass()
                .getClassLoader());
        this.submissionTime = parcel.readString();
        this.numberOfTotalFeedBackItem = parcel.readInt();
        this.numberOfPositiveFeedBackItems = parcel.readInt();
        this.numberOfNegativeFeedBackItems = parcel.readInt();
        // This reads the user with the class loader of the user field's current value, so that
        // field must already be non-null when this line runs.
        this.user = parcel.readParcelable(this.user.getClass()
                .getClassLoader());
        this.userNickname = parcel.readString();
        this.userLocation = parcel.readString();
    }

    /**
     * Only the Answer's own fields are printed; the inherited feedback fields are left out.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("answerText", answerText)
                .append("answerId", answerId).append("badges", badges).toString();
    }
}
