package com.zenmetix.android.feature.post_purchase.changeshippingaddress.view.composable

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.R
import com.zenmetix.blueprint.compose.fundamental.BPFont

/**
 * Text content shown in the change shipping address bottom sheet.
 */
val bottomSheetLambda = @Composable {
    // The text is read from string resources, so it follows the device locale.
    Text(text = stringResource(R.string.temp_bottomsheet), style = BPFont.textStyle)
}
