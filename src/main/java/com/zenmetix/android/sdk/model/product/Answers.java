/*
 * Holds a question's answers as Gson reads them, parcelled as JSON through GsonParcelable.
 */
package com.zenmetix.android.sdk.model.product;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * The answers to a product question.
 */
public class Answers extends GsonParcelable {

    /**
     * The JSON key is "Answer" with a capital A, and SerializedName maps it to this list. The list
     * starts empty.
     */
    @com.google.gson.annotations.SerializedName("Answer")
    private java.util.List<Answer> answerList = new java.util.ArrayList<>();

    public java.util.List<Answer> getAnswerList() {
        return answerList;
    }

    public static final Parcelable.Creator<Answers> CREATOR = GsonParcelable.creator(Answers.class);
}
