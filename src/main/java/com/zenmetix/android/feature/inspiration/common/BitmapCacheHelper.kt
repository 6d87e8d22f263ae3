/*
 * Stores and reads images by file name under one cache subfolder, so the same name must be used to
 * save, read and clear an image.
 */
package com.zenmetix.android.feature.inspiration.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import javax.inject.Inject

/** Keeps the feature's images (reference and room photos) as JPEG files in the app's cache folder. */
class BitmapCacheHelper @Inject constructor(context: Context) {

    private val folder = File(context.cacheDir, "dys_images")

    fun saveBitmap(bitmap: Bitmap, fileName: String): Boolean {
        folder.mkdirs()
        // Saves as JPEG at quality 90 and returns compress's result, overwriting any existing file
        // of that name.
        return File(folder, fileName).outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * Null when the file is missing or cannot be decoded.
     */
    fun getCachedBitmap(fileName: String): Bitmap? =
        File(folder, fileName).takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path) }

    fun clearCache(fileNames: List<String>) {
        fileNames.forEach { File(folder, it).delete() }
    }
}
