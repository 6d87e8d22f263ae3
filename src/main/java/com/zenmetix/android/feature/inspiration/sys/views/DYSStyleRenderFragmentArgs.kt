package com.zenmetix.android.feature.inspiration.sys.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenmetix.android.feature.inspiration.sys.model.DYSPageArgumentModel
import java.io.Serializable

data class DYSStyleRenderFragmentArgs(
  val pageInfo: DYSPageArgumentModel
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DYSStyleRenderFragmentArgs {
      // The class loader is set before reading so the bundle can rebuild the parcelable model from
      // its own class loader.
      bundle.classLoader = DYSStyleRenderFragmentArgs::class.java.classLoader
      val __pageInfo : DYSPageArgumentModel?
      if (bundle.containsKey("pageInfo")) {
        // The type check is made on the class, so it is fixed at build time; a model that is
        // neither Parcelable nor Serializable fails here on every call, even when the bundle holds
        // a value.
        if (Parcelable::class.java.isAssignableFrom(DYSPageArgumentModel::class.java) ||
            Serializable::class.java.isAssignableFrom(DYSPageArgumentModel::class.java)) {
          __pageInfo = bundle.get("pageInfo") as DYSPageArgumentModel?
        } else {
          throw UnsupportedOperationException(DYSPageArgumentModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, as is a missing key.
        if (__pageInfo == null) {
          throw IllegalArgumentException("Argument \"pageInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pageInfo\" is missing and does not have an android:defaultValue")
      }
      return DYSStyleRenderFragmentArgs(__pageInfo)
    }
  }
}
