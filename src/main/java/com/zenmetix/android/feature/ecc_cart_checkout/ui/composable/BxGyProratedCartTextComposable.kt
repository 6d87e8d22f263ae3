package com.zenmetix.android.feature.ecc_cart_checkout.ui.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont

/**
 * Renders the prorated notice as body text followed by a link-styled label; tapping anywhere on
 * the text fires the event.
 */
@Composable
fun BxGyProratedCartTextComposable(modifier: Modifier, proratedItemDetailsEvent: () -> Unit) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        val descriptionText = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = BPColor.Labels.bodyText
                )
            ) {
                append(stringResource(R.string.ecc_bundle_off_eligible_product))
            }

            // A single space keeps the two string resources from running together.
            append(' ')

            withStyle(
                style = SpanStyle(
                    color = BPColor.Labels.linkText,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(stringResource(R.string.ecc_bundle_qualifies_empty_prorated_label))
            }
        }

        // The click offset is ignored, so taps on the plain body text also open the prorated
        // details.
        ClickableText(
            text = descriptionText,
            style = BPFont.bodyStyle,
            onClick = {
                proratedItemDetailsEvent()
            })
    }
}
