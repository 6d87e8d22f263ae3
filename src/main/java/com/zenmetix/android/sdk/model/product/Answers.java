package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * The answers to a product question.
 * Parcelled as its Gson JSON.
 */
public class Answers implements Parcelable {

    @com.google.gson.annotations.SerializedName("Answer")
    private java.util.List<Answer> answerList = new java.util.ArrayList<>();

    public java.util.List<Answer> getAnswerList() {
        return answerList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<Answers> CREATOR = new Parcelable.Creator<Answers>() {
        @Override
        public Answers createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), Answers.class);
        }

        @Override
        public Answers[] newArray(int size) {
            return new Answers[size];
        }
    };
}
