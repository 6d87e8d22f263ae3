package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Contains a list of {@link Question}s.  This object also
 * contains page attributes to support paging through lists of Question objects.
 */
public class Questions implements Parcelable {

    public static final Parcelable.Creator<Questions> CREATOR = new Parcelable.Creator<Questions>() {
        public Questions createFromParcel(Parcel in) {
            return new Questions(in);
        }

        public Questions[] newArray(int size) {
            return new Questions[size];
        }
    };

    /**
     * Defaults to an empty list, so a response without "Question" still yields an empty list
     * rather than null.
     */
    @SerializedName("Question")
    List<Question> question = Collections.emptyList();
    @SerializedName("page")
    int currentPage = 0;
    @SerializedName("numPages")
    int totalNumberOfPages = 0;

    public Questions() {
    }

    Questions(Parcel in) {
        // the default empty list is immutable, so read into a mutable one
        this.question = new ArrayList<Question>();
        // Question.CREATOR matches the entries writeTypedList writes, and it must be read before
        // the two page ints.
        in.readTypedList(question, Question.CREATOR);
        this.currentPage = in.readInt();
        this.totalNumberOfPages = in.readInt();
    }

    public List<Question> getQuestionList() {
        return question;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalNumberOfPages() {
        return totalNumberOfPages;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order list, currentPage, totalNumberOfPages must match the Parcel constructor exactly.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(question);
        dest.writeInt(currentPage);
        dest.writeInt(totalNumberOfPages);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("question", question)
                .append("currentPage", currentPage)
                .append("totalNumberOfPages", totalNumberOfPages)
                .toString();
    }

}
