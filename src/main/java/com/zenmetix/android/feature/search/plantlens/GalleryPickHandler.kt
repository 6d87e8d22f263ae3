package com.zenmetix.android.feature.search.plantlens

import android.content.Intent
import android.provider.MediaStore
import android.view.View

/**
 * Handler for gallery picking.
 */
internal class GalleryPickHandler(private val fragment: PlantLensFragment) : ((View) -> Unit) {
    override fun invoke(view: View) {
        // Result comes back through the fragment's launcher, which must be registered before this
        // runs.
        val i = Intent(Intent.ACTION_PICK)
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        fragment.imagePickerLauncher.launch(i)
    }
}
