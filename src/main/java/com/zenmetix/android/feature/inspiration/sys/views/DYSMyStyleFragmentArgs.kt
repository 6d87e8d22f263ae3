package com.zenmetix.android.feature.inspiration.sys.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenmetix.android.feature.inspiration.sys.model.DYSPageArgumentModel
import java.io.Serializable

/**
 * Arguments for the my-style screen. imageUrl and imageFileName may hold null, but their keys must
 * still be present; pageInfo must be present and non-null.
 */
data class DYSMyStyleFragmentArgs(
        val imageUrl: String?,
        val imageFileName: String?,
        val pageInfo: DYSPageArgumentModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DYSMyStyleFragmentArgs {
            bundle.setClassLoader(DYSMyStyleFragmentArgs::class.java.classLoader)
            val __imageUrl : String?
            if (bundle.containsKey("imageUrl")) {
                // A null value is accepted here, unlike pageInfo, because imageUrl is declared
                // nullable.
                __imageUrl = bundle.getString("imageUrl")
            } else {
                throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
            }
            val __imageFileName : String?
            if (bundle.containsKey("imageFileName")) {
                __imageFileName = bundle.getString("imageFileName")
            } else {
                throw IllegalArgumentException("Required argument \"imageFileName\" is missing and does not have an android:defaultValue")
            }
            val __pageInfo : DYSPageArgumentModel?
            if (bundle.containsKey("pageInfo")) {
                // Both checks are on the declared class, so the branch taken is fixed for every
                // call; the cast below fails at runtime if the stored value is some other type.
                if (Parcelable::class.java.isAssignableFrom(DYSPageArgumentModel::class.java) || Serializable::class.java.isAssignableFrom(DYSPageArgumentModel::class.java)) {
                    __pageInfo = bundle.get("pageInfo") as DYSPageArgumentModel?
                } else {
                    throw UnsupportedOperationException(DYSPageArgumentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Reached only after the cast, so a present key mapped to null is rejected here
                // rather than by the cast.
                if (__pageInfo == null) {
                    throw IllegalArgumentException("Argument \"pageInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageInfo\" is missing and does not have an android:defaultValue")
            }
            return DYSMyStyleFragmentArgs(__imageUrl, __imageFileName, __pageInfo)
        }
    }
}
