package com.zenmetix.android.feature.inspiration.sys.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenmetix.android.feature.inspiration.R
import com.zenmetix.android.feature.inspiration.sys.model.DYSPageArgumentModel
import java.io.Serializable

/**
 * Holds only navigation actions out of the my-style screen; the private constructor stops
 * instances being made.
 */
class DYSMyStyleFragmentDirections private constructor() {
    data class NavigateMyStyleToRoomImageFragment(
            val pageInfo: DYSPageArgumentModel
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_myStyle_to_roomImage_fragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable, so a model implementing both is always
                // written as a Parcelable; the reading side accepts either.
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

    data class NavigateMyStyleToCameraFragment(
            val screenName: String,
            val fileName: String
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_myStyle_to_camera_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("screenName", this.screenName)
                result.putString("fileName", this.fileName)
                return result
            }
    }

    companion object {
        /**
         * The file name is fixed, so every camera capture started from here writes to the same
         * name as the one started from the room-image screen.
         */
        fun actionToCameraFragment(screenName: String): NavDirections =
                NavigateMyStyleToCameraFragment(screenName, "room_image.jpeg")
    }
}
