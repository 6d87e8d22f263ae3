package com.zenmetix.android.feature.search.plantlens.uimodels

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel layout: five strings, then the answer flag (and, when set, a count and answers), then the
 * selected id and the flag. Reading and writing must keep this order.
 */
data class DiagnosisQuestion(
    val batchId: String,
    val questionId: String,
    val questionTitle: String,
    val questionSubtitle: String? = null,
    val questionImage: String? = null,
    val answerOptions: List<DiagnosisAnswer>? = null,
    var selectedAnswerId: String = "",
    val isFirstQuestionInBatch: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(batchId)
        parcel.writeString(questionId)
        parcel.writeString(questionTitle)
        parcel.writeString(questionSubtitle)
        parcel.writeString(questionImage)
        // A presence flag precedes the size and the answers themselves
        val options = answerOptions
        // Writing 0 alone stands for a null list. An empty list is written as 1 followed by size
        // 0, so null and empty survive as distinct values.
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            for (answer in options) {
                // Each answer is written inline, so reading must go through
                // DiagnosisAnswer.CREATOR in the same sequence.
                answer.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(selectedAnswerId)
        parcel.writeInt(if (isFirstQuestionInBatch) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * An empty string stands for "no answer selected"; the field is never null.
     */
    fun clearSelectedAnswer() {
        selectedAnswerId = ""
    }

    companion object CREATOR : Parcelable.Creator<DiagnosisQuestion> {
        /**
         * Builds a copy with only the selection changed. The copy shares the same answerOptions
         * list.
         */
        fun withSelectedAnswerId(
            question: DiagnosisQuestion,
            selectedAnswerId: String
        ): DiagnosisQuestion {
            return DiagnosisQuestion(
                batchId = question.batchId,
                questionId = question.questionId,
                questionTitle = question.questionTitle,
                questionSubtitle = question.questionSubtitle,
                questionImage = question.questionImage,
                answerOptions = question.answerOptions,
                selectedAnswerId = selectedAnswerId,
                isFirstQuestionInBatch = question.isFirstQuestionInBatch
            )
        }

        override fun createFromParcel(parcel: Parcel): DiagnosisQuestion {
            val batchId = parcel.readString()!!
            val questionId = parcel.readString()!!
            val questionTitle = parcel.readString()!!
            val questionSubtitle = parcel.readString()
            val questionImage = parcel.readString()
            val answerOptions: ArrayList<DiagnosisAnswer>?
            if (parcel.readInt() == 0) {
                answerOptions = null
            } else {
                val size = parcel.readInt()
                answerOptions = ArrayList(size)
                var index = 0
                // A negative or corrupt size never equals index, so the loop would not end. The
                // count must come from writeToParcel.
                while (index != size) {
                    answerOptions.add(DiagnosisAnswer.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            val selectedAnswerId = parcel.readString()!!
            // Any nonzero value reads as true, matching the 1 or 0 that is written.
            val isFirstQuestionInBatch = parcel.readInt() != 0
            return DiagnosisQuestion(
                batchId,
                questionId,
                questionTitle,
                questionSubtitle,
                questionImage,
                answerOptions,
                selectedAnswerId,
                isFirstQuestionInBatch
            )
        }

        override fun newArray(size: Int): Array<DiagnosisQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
