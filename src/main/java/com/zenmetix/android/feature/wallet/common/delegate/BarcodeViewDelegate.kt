/*
 * Turns a card number into a Code 128 barcode bitmap sized to the screen width, returning null
 * when there is nothing to draw.
 */
package com.zenmetix.android.feature.wallet.common.delegate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/** Draws a wallet card's barcode (Code 128) for the number it carries; none for an empty or unwritable number. */
class BarcodeViewDelegate {

    fun generateBarcode(context: Context, number: String?): Bitmap? {
        if (number.isNullOrEmpty()) return null
        // The barcode is at least 300 pixels wide and a quarter as tall: a 1080-pixel-wide screen
        // gives 1080 by 270.
        val width = context.resources.displayMetrics.widthPixels.coerceAtLeast(300)
        val matrix = try {
            // An encoding failure of either kind ends in null rather than an exception.
            MultiFormatWriter().encode(number, BarcodeFormat.CODE_128, width, width / 4)
        } catch (e: WriterException) {
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
        val pixels = IntArray(matrix.width * matrix.height) {
            // The array runs row by row: index i is column i % width, row i / width. With width
            // 1080, index 1081 is column 1, row 1.
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
