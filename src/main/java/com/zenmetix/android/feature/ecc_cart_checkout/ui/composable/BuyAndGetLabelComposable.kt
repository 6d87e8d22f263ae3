package com.zenmetix.android.feature.ecc_cart_checkout.ui.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Shows the promo-kit label as an icon then text, both tinted with the same promo color.
 */
@Composable
fun BuyAndGetLabelComposable(modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val iconRes = painterResource(R.drawable.ic_manufacturer)
        // The caller's modifier is reused here, so any size, padding or click it carries also
        // applies to the icon on top of the icon size and end spacing.
        val modifierIcon = modifier
            .size(BPSize.iconSize)
            .padding(end = BPSize.iconSpacing)
        // The icon gets its own content description, so screen readers announce it apart from the
        // visible text.
        val description = stringResource(R.string.ecc_is_part_of_a_promo_kit_desc)
        val tint = BPColor.Labels.promoText
        Icon(painter = iconRes, contentDescription = description, modifier = modifierIcon, tint = tint)

        Text(
            text = stringResource(id = R.string.ecc_is_part_of_a_promo_kit),
            color = BPColor.Labels.promoText,
            fontWeight = FontWeight.ExtraLight,
            style = BPFont.labelStyle
        )
    }
}
