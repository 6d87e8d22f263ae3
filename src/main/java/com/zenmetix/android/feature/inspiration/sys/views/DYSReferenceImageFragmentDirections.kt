package com.zenmetix.android.feature.inspiration.sys.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenmetix.android.feature.inspiration.R
import com.zenmetix.android.feature.inspiration.sys.model.DYSPageArgumentModel
import java.io.Serializable

/**
 * Navigation actions out of the reference-image screen; not meant to be instantiated.
 */
class DYSReferenceImageFragmentDirections private constructor() {
    data class NavigateReferenceImageToMyStyleFragment(
            val imageUrl: String?,
            val imageFileName: String?,
            val pageInfo: DYSPageArgumentModel
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_referenceImage_to_myStyle_fragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // A null imageUrl or imageFileName is stored as a null value under its key, which
                // the receiving Args accepts because the key still exists.
                result.putString("imageUrl", this.imageUrl)
                result.putString("imageFileName", this.imageFileName)
                // Parcelable wins over Serializable when the model implements both.
                if (Parcelable::class.java.isAssignableFrom(DYSPageArgumentModel::class.java)) {
                    result.putParcelable("pageInfo", this.pageInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DYSPageArgumentModel::class.java)) {
                    result.putSerializable("pageInfo", this.pageInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(DYSPageArgumentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * The file name is always "reference_image.jpeg"; callers choose only the page info and
         * the optional image URL.
         */
        fun actionToMyStyleFragment(pageInfo: DYSPageArgumentModel, imageUrl: String?): NavDirections =
                NavigateReferenceImageToMyStyleFragment(imageUrl, "reference_image.jpeg", pageInfo)
    }
}
