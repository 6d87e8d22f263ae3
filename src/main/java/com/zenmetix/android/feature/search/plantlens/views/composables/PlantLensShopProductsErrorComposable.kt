package com.zenmetix.android.feature.search.plantlens.views.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

import com.zenmetix.android.R
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Error state for the shop-products area, drawn as title, then description, then icon. The icon
 * defaults to the no-internet drawable, so callers showing any other failure must pass their own
 * iconRes.
 */
@Composable
fun PlantLensShopProductsErrorScreen(
    title: String,
    description: String,
    iconRes: Int = R.drawable.ic_no_internet
) {
    Box(
        modifier = Modifier.padding(BPSize.xLarge),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(BPSize.xSmall),
                style = BPFont.heading
            )

            // Only the description is centred. The title keeps its default alignment and shows
            // centred only while it fits on one line.
            Text(
                text = description,
                modifier = Modifier,
                color = BPColor.Labels.secondary,
                textAlign = TextAlign.Center,
                style = BPFont.body
            )
            // The icon has no content description, so screen readers announce only the title and
            // description.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(top = BPSize.xxLarge)
            )
        }
    }
}
