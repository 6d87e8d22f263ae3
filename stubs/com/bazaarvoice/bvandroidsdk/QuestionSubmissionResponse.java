/*
 * Stand-in for the Bazaarvoice Conversations SDK (com.bazaarvoice.bvandroidsdk): the answer to a
 * question submission (the new question's id).
 */
package com.bazaarvoice.bvandroidsdk;

public class QuestionSubmissionResponse {

    @com.google.gson.annotations.SerializedName("QuestionId")
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }
}
