package com.zenmetix.android.feature.inspiration.sys.views

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments read by the camera screen; both values are required and non-null, so a bundle missing
 * either key or holding null for it fails fast in fromBundle.
 */
data class DYSCameraFragmentArgs(
        val screenName: String,
        val fileName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DYSCameraFragmentArgs {
            // Set before any read so custom classes in the bundle are resolved with this module's
            // class loader.
            bundle.setClassLoader(DYSCameraFragmentArgs::class.java.classLoader)
            val __screenName : String?
            if (bundle.containsKey("screenName")) {
                __screenName = bundle.getString("screenName")
                // The key being present is not enough: a key explicitly mapped to null is rejected
                // as well.
                if (__screenName == null) {
                    throw IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"screenName\" is missing and does not have an android:defaultValue")
            }
            val __fileName : String?
            if (bundle.containsKey("fileName")) {
                __fileName = bundle.getString("fileName")
                if (__fileName == null) {
                    throw IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileName\" is missing and does not have an android:defaultValue")
            }
            return DYSCameraFragmentArgs(__screenName, __fileName)
        }
    }
}
