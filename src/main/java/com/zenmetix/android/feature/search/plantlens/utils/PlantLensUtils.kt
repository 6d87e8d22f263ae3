package com.zenmetix.android.feature.search.plantlens.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

object PlantLensUtils {
    /**
     * Compresses the bitmap to JPEG under 2 MB and wraps it as the multipart "file" field, named
     * after the current time in milliseconds.
     */
    fun createImagePart(bitmap: Bitmap): MultipartBody.Part {
        var imageBytes = ByteArray(0)
        var fileSizeInBytes: Int

        // Lower the JPEG quality step by step until the image fits in 2 MB; a failed
        // compression keeps the previous bytes.
        for (compressQuality in 100 downTo 0 step 10) {
            runCatching {
                val byteArrayOutputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, byteArrayOutputStream)
                imageBytes = byteArrayOutputStream.toByteArray()
            }
            fileSizeInBytes = imageBytes.size
            // 2 * 1024 * 1024 = 2,097,152 bytes.
            if (fileSizeInBytes <= 2 * 1024 * 1024) break
        }

        val requestFile = imageBytes.toRequestBody("image/jpg".toMediaType())
        return MultipartBody.Part.createFormData(
            "file",
            "${System.currentTimeMillis()}.jpg",
            requestFile
        )
    }
}
