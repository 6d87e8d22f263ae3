package com.zenmetix.android.feature.inspiration.sys.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenmetix.android.feature.inspiration.R
import com.zenmetix.android.feature.inspiration.sys.model.DYSPageArgumentModel
import java.io.Serializable

/**
 * Navigation actions out of the room-image screen; the private constructor keeps it a holder for
 * the nested actions and factory methods.
 */
class DYSRoomImageFragmentDirections private constructor() {
    data class NavigateRoomImageToCameraFragment(
            val screenName: String,
            val fileName: String
    ) : NavDirections {
        /**
         * Each action carries its own navigation id; these ids must match the destinations reached
         * from the room-image screen.
         */
        override val actionId: Int = R.id.navigate_roomImage_to_camera_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("screenName", this.screenName)
                result.putString("fileName", this.fileName)
                return result
            }
    }

    data class NavigateRoomToStyleRenderFragment(
            val pageInfo: DYSPageArgumentModel
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_room_to_style_render_fragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Parcelable is preferred when the model implements both interfaces; the Args
                // reader accepts either form.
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
         * Uses the same "room_image.jpeg" name as the my-style screen's camera action, so both
         * paths write to one file name.
         */
        fun actionToCameraFragment(screenName: String): NavDirections =
                NavigateRoomImageToCameraFragment(screenName, "room_image.jpeg")

        fun actionToStyleRenderFragment(pageInfo: DYSPageArgumentModel): NavDirections =
                NavigateRoomToStyleRenderFragment(pageInfo)
    }
}
