package com.zenmetix.android.feature.inspiration.sys.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenmetix.android.feature.inspiration.sys.model.DYSPageArgumentModel
import java.io.Serializable

/**
 * Arguments for the room-image screen; the only value, pageInfo, is required and must not be null.
 */
data class DYSRoomImageFragmentArgs(
        val pageInfo: DYSPageArgumentModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DYSRoomImageFragmentArgs {
            bundle.setClassLoader(DYSRoomImageFragmentArgs::class.java.classLoader)
            val __pageInfo : DYSPageArgumentModel?
            if (bundle.containsKey("pageInfo")) {
                // Checked against the declared class, not the stored value; the cast below still
                // throws if the bundle holds an unrelated type under this key.
                if (Parcelable::class.java.isAssignableFrom(DYSPageArgumentModel::class.java) || Serializable::class.java.isAssignableFrom(DYSPageArgumentModel::class.java)) {
                    __pageInfo = bundle.get("pageInfo") as DYSPageArgumentModel?
                } else {
                    throw UnsupportedOperationException(DYSPageArgumentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null fails here, separate from the missing-key error
                // below.
                if (__pageInfo == null) {
                    throw IllegalArgumentException("Argument \"pageInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageInfo\" is missing and does not have an android:defaultValue")
            }
            return DYSRoomImageFragmentArgs(__pageInfo)
        }
    }
}
