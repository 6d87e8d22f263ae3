/*
 * Draws a text as a Code 128 barcode image in Compose. It encodes the text with ZXing into a bit
 * matrix and paints that matrix into a bitmap.
 */
package com.zenmetix.android.feature.wallet.common.composable

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/** The barcode of [barcode] (Code 128), drawn black on white across the given size. */
@Composable
fun BarcodeSurfaceComposable(barcode: String, modifier: Modifier = Modifier) {
    // Keying remember on the text means it is re-encoded only when the text changes, not on every
    // recomposition.
    val bitmap = remember(barcode) {
        // The matrix is a fixed 600 by 120, and FillBounds stretches the image to whatever size
        // the modifier gives.
        val matrix = MultiFormatWriter().encode(barcode, BarcodeFormat.CODE_128, 600, 120)
        Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
                // A set module is painted black and an unset one white, one pixel at a time.
                setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
    }
    Image(bitmap.asImageBitmap(), contentDescription = barcode, modifier = modifier, contentScale = ContentScale.FillBounds)
}
