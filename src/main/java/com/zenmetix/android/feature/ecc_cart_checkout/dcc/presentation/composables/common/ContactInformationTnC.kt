/*
 * Draws the contact section's small print as three stacked captions: a plain notice, then two
 * underlined links. Each tap goes only to its own callback, so the caller decides what the SMS
 * terms and the privacy statement open.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.zenmetix.android.core.compose.clickable
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** The contact section's notice: texts about the order go to the phone (SMS terms) under the privacy statement. */
@Composable
fun ContactInformationTnC(onSMSInfoLinkClick: () -> Unit, onPrivacyStatementClick: () -> Unit) {
    Column(modifier = Modifier.padding(top = BPSize.smallSpacing)) {
        // The notice is plain caption text with no click handler; only the two texts below it
        // react to taps.
        Text(text = stringResource(R.string.contact_sms_notice), style = BPFont.caption, color = BPColor.Labels.caption)
        // The link style is the caption font copied with an underline, plus the link colour; the
        // privacy link below repeats the same recipe.
        Text(
            text = stringResource(R.string.contact_sms_terms),
            style = BPFont.caption.copy(textDecoration = TextDecoration.Underline),
            color = BPColor.Labels.link,
            modifier = Modifier.clickable(onClick = onSMSInfoLinkClick)
        )
        Text(
            text = stringResource(R.string.contact_privacy_statement),
            style = BPFont.caption.copy(textDecoration = TextDecoration.Underline),
            color = BPColor.Labels.link,
            modifier = Modifier.clickable(onClick = onPrivacyStatementClick)
        )
    }
}
