/*
 * Shows a centred error state: the caller's icon and message above a retry button that calls
 * onRetry.
 */
package com.zenmetix.android.core.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zenmetix.android.R
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** A failed load: its icon and message, and a retry button. */
@Composable
fun GenericConnectionError(onRetry: () -> Unit, modifier: Modifier = Modifier, @DrawableRes icon: Int, message: String) {
    // spacedBy with CenterVertically keeps the gaps fixed and centres the whole group vertically
    // within the modifier's bounds.
    Column(modifier, Arrangement.spacedBy(BPSize.p, Alignment.CenterVertically), Alignment.CenterHorizontally) {
        // The icon has no content description, since the message text carries the meaning.
        Icon(painterResource(icon), contentDescription = null)
        Text(message, textAlign = TextAlign.Center)
        // The label comes from the R imported above, not the core module's R that other files here
        // use.
        BPButton(ButtonContentUiModel(stringResource(R.string.error_view_retry)), onRetry)
    }
}
