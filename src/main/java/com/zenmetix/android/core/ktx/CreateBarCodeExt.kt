package com.zenmetix.android.core.ktx

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.oned.Code128Writer

import timber.log.Timber

private const val BARCODE_WIDTH = 375
private const val BARCODE_HEIGHT = 104

/**
 * Draws [code] as a CODE_128 barcode of BARCODE_WIDTH x BARCODE_HEIGHT pixels into [bitmap].
 */
fun renderBarcode(code: String?, bitmap: Bitmap) {
    val writer = Code128Writer()
    // The bitmap must be at least 375 x 104 pixels, or setPixel throws.
    try {
        val matrix = writer.encode(code.orEmpty(), BarcodeFormat.CODE_128, BARCODE_WIDTH, BARCODE_HEIGHT)
        for (x in 0 until BARCODE_WIDTH) {
            for (y in 0 until BARCODE_HEIGHT) {
                val pixelColor = if (matrix[x, y]) Color.BLACK else Color.TRANSPARENT
                bitmap.setPixel(x, y, pixelColor)
            }
        }
    } catch (e: WriterException) {
        Timber.d("WriterException in creating barcode: ${e.message}")
    } catch (e: IllegalArgumentException) {
        Timber.d("IllegalArgumentException in creating barcode: ${e.message}")
    }
}
