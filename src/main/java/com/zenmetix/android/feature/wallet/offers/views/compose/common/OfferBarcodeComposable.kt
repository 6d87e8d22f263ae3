package com.zenmetix.android.feature.wallet.offers.views.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.zenmetix.android.feature.wallet.common.composable.BarcodeSurfaceComposable
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Draws the barcode image with its text value centered underneath.
 */
@Composable
fun OfferBarcodeComposable(
    barcode: String,
    modifier: Modifier = Modifier,
) {
    // Children are spaced by columnSpacing and centered horizontally within the caller's modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BPSize.columnSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The barcode fills the width at a fixed height, so long values are drawn inside that same
        // area rather than making the image taller.
        BarcodeSurfaceComposable(
            barcode,
            Modifier
                .fillMaxWidth()
                .height(BPSize.barcodeHeight)
        )
        // The printed value lets the code be read or typed when scanning fails.
        Text(
            text = barcode,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = BPFont.barcodeTextStyle
        )
    }
}
