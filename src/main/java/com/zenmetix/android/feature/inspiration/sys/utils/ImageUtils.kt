/*
 * Holds the feature's stateless bitmap helpers: decoding from a content URI or camera bytes,
 * shrinking to the screen's width, compressing with the compressor pair, watermarking, and writing
 * to the media store to save or share. Width-based scaling keeps the proportions in integer
 * pixels.
 */
package com.zenmetix.android.feature.inspiration.sys.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import android.net.Uri
import java.io.ByteArrayOutputStream

/** The feature's bitmap work: decoding picked images, fitting them to the screen, compressing uploads. */
object ImageUtils {

    /** Format and quality of the uploaded images. */
    val compressor: Pair<Bitmap.CompressFormat, Int> = Bitmap.CompressFormat.JPEG to 80

    /** The picked image (gallery, files); an unreadable one throws, which the view models report as a failed pick. */
    fun bitmapFromUri(context: Context, uri: Uri): Bitmap =
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw java.io.IOException("no image at $uri")

    /** A camera picture's bytes, turned upright by the sensor's rotation. */
    fun bitmapFromBytes(bytes: ByteArray, rotation: Float): Bitmap {
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // With no rotation, the decoded bitmap is returned as is, with no copy.
        if (rotation == 0f) return bitmap
        // The result is sized to the rotated bounds, so 90 or 270 degrees swaps the sides: a
        // 1280x960 picture becomes 960x1280.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(rotation) }, true)
    }

    /**
     * Takes format and quality as one pair, as compressor holds them: JPEG at 80 for uploads.
     */
    fun toByteArray(compressor: Pair<Bitmap.CompressFormat, Int>, bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(compressor.first, compressor.second, it) }.toByteArray()

    /** The bitmap scaled down to the screen's width where it is wider. */
    fun prepareBitmap(context: Context, bitmap: Bitmap): Bitmap {
        val width = context.resources.displayMetrics.widthPixels
        // A bitmap no wider than the screen, or an unknown screen width, is kept as is, so nothing
        // is upscaled.
        if (width <= 0 || bitmap.width <= width) return bitmap
        // The height scales by the same ratio in integer math: 4000x3000 on a 1080-pixel screen
        // gives 3000*1080/4000 = 810, so 1080x810.
        return Bitmap.createScaledBitmap(bitmap, width, bitmap.height * width / bitmap.width, true)
    }

    /** A copy of the bitmap with the watermark drawn in its bottom-right corner, a sixth of its width wide. */
    fun addWatermark(bitmap: Bitmap, watermark: Drawable): Bitmap {
        // The copy is mutable because a Canvas can only draw on a mutable bitmap, and the input
        // may not be one.
        val marked = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val size = marked.width / 6
        // The mark is a square of side size, inset a quarter of size from the right and bottom. On
        // a 1200x900 image, size 200 and inset 50 give bounds 950,650 to 1150,850.
        watermark.setBounds(marked.width - size - size / 4, marked.height - size - size / 4, marked.width - size / 4, marked.height - size / 4)
        watermark.draw(Canvas(marked))
        return marked
    }

    /** Saves the bitmap as a JPEG in the pictures of the gallery; false when it could not be written. */
    fun saveImageToGallery(context: Context, bitmap: Bitmap): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "style_${System.currentTimeMillis()}.jpeg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        // insert gives null when the media store refuses the entry, and then nothing is written.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // compress reports whether it wrote. A stream that cannot be opened also counts as a
        // failure.
        return context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) } ?: false
    }

    /** A new file in the app's cache for an image to share. */
    fun createImageFile(context: Context): File =
        File(File(context.cacheDir, "dys_shared").apply { mkdirs() }, "style_${System.currentTimeMillis()}.jpeg")

    /**
     * Writes the bitmap to [out] (a file of [createImageFile]) and offers it to the apps that send images,
     * through a copy in the media store (other apps read content URIs only).
     */
    fun shareImage(context: Context, title: String, bitmap: Bitmap, out: FileOutputStream) {
        // use closes out after the write, so the caller must not write to it afterwards.
        out.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "style_share_${System.currentTimeMillis()}.jpeg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        // Without a media store entry no share sheet appears, though the cache file has already
        // been written.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // EXTRA_STREAM carries the content URI, and the chooser shows title.
        val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
        // NEW_TASK lets the chooser start from a context that is not an activity.
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The bitmap fitted to the screen's width (see [prepareBitmap]). */
    fun resizeBitmap(context: Context, bitmap: Bitmap): Bitmap = prepareBitmap(context, bitmap)

    /** The size of a width x height image scaled to [maxWidth], keeping its proportions. */
    fun fitDimensions(width: Float, height: Float, maxWidth: Float): Pair<Float, Float> =
        if (width <= 0f) 0f to 0f else maxWidth to height * maxWidth / width
}
