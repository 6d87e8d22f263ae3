package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Product question.  This extends
 * {@link QuestionAndAnswerFeedbackItem} which exposes the common feed back
 * item attributes for both questions and answers.
 */
public class Question extends QuestionAndAnswerFeedbackItem implements Parcelable {

    /**
     * Rebuilds a Question with its package-private Parcel constructor, so the reads there must
     * mirror writeToParcel field for field.
     */
    public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    @SerializedName("QuestionSummary")
    private String summary = "";
    @SerializedName("NumAnswers")
    private int totalNumberOfAnswers = 0;
    @SerializedName("Answers")
    private Answers answers = new Answers();
    @SerializedName("id")
    private String questionId = "";

    public Question() {
    }

    /**
     * Reads must follow the exact order and types of writeToParcel, the inherited fields included.
     * Adding or reordering a field on one side only shifts every later value.
     */
    Question(Parcel in) {
        this.summary = in.readString();
        this.totalNumberOfAnswers = in.readInt();
        // The default Answers from the field initializer is still set here, so getClass() cannot
        // hit null before this read replaces it.
        this.answers = in.readParcelable(answers.getClass().getClassLoader());
        this.questionId = in.readString();
        this.submissionTime = in.readString();
        this.numberOfTotalFeedBackItem = in.readInt();
        this.numberOfPositiveFeedBackItems = in.readInt();
        this.numberOfNegativeFeedBackItems = in.readInt();
        // The inherited default FeedBackUser is already set by the superclass initializer, so its
        // class loader is available here.
        this.user = in.readParcelable(user.getClass().getClassLoader());
        this.userNickname = in.readString();
        this.userLocation = in.readString();
    }

    public String getSummary() {
        return summary;
    }

    public int getTotalNumberOfAnswers() {
        return totalNumberOfAnswers;
    }

    public Answers getAnswers() {
        return answers;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes this class's fields first, then the inherited ones. The Parcel constructor reads them
     * back in the same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(summary);
        dest.writeInt(totalNumberOfAnswers);
        dest.writeParcelable(answers, 0);
        dest.writeString(questionId);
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
                .append("summary", summary)
                .append("totalNumberOfAnswers", totalNumberOfAnswers)
                .append("answers", answers)
                .append("questionId", questionId)
                .toString();
    }

}
