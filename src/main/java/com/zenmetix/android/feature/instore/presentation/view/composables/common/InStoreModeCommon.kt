/*
 * Two small pieces shared by the in-store screens: a close icon button that only forwards its
 * click, and the in-store mode text mark drawn in caption style.
 */
package com.zenmetix.android.feature.instore.presentation.view.composables.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.R
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont

/** The close (x) button of the in-store sheets. */
@Composable
fun CloseButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // The localized close string is the button's only accessible label.
        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close), tint = BPColor.Labels.primary)
    }
}

/** The in-store mode mark at the foot of the landing screen. */
@Composable
fun InStoreModeLogo() {
    // Plain text that reacts to nothing; its wording comes from resources.
    Text(text = stringResource(R.string.in_store_mode_logo), style = BPFont.caption, color = BPColor.Labels.caption)
}
