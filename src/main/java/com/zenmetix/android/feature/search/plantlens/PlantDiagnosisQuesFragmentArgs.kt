package com.zenmetix.android.feature.search.plantlens

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zenmetix.android.feature.search.plantlens.uimodels.DiagnosisQuestion

class PlantDiagnosisQuesFragmentArgs(
    @JvmField
    val questionSet: Array<DiagnosisQuestion>
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PlantDiagnosisQuesFragmentArgs) {
            return false
        }
        // Arrays are compared by reference here
        if (questionSet != other.questionSet) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return questionSet.contentHashCode()
    }

    override fun toString(): String {
        return "PlantDiagnosisQuesFragmentArgs(questionSet=" + questionSet.contentToString() +
            ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlantDiagnosisQuesFragmentArgs {
            // Sets the class loader before reading, so the parcelable array can be turned back
            // into DiagnosisQuestion objects.
            bundle.setClassLoader(PlantDiagnosisQuesFragmentArgs::class.java.getClassLoader())

            val questionSet: Array<DiagnosisQuestion>?
            if (bundle.containsKey("questionSet")) {
                // Every element is cast to DiagnosisQuestion; any other parcelable type fails with
                // a ClassCastException.
                questionSet = bundle.getParcelableArray("questionSet")
                    ?.map { it as DiagnosisQuestion }
                    ?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"questionSet\" is missing and does not have an android:defaultValue")
            }
            // A present key with a null value is rejected separately from a missing key.
            if (questionSet == null) {
                throw IllegalArgumentException("Argument \"questionSet\" is marked as non-null but was passed a null value.")
            }
            return PlantDiagnosisQuesFragmentArgs(questionSet)
        }
    }
}
