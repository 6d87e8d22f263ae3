/*
 * Shows a banner model as a full-width column with its footer title and footer description,
 * skipping either one when it is null. The column takes taps only when the model carries a card
 * click.
 */
package com.zenmetix.android.core.compose.banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.fundamental.BPFont

/** A marketing banner (the pro banner's variant among them): its title and text; nothing while its model is missing. */
@Composable
fun BannerSubscribeComposableView(bannerModel: CardHeroUIModel?, isLcProBanner: Boolean) {
    // A null model composes nothing, so it leaves no empty space in the parent.
    bannerModel?.let { banner ->
        Column(Modifier.fillMaxWidth().then(banner.onCardClick?.let { Modifier.clickable(onClick = it) } ?: Modifier)) {
            banner.footerTitle?.let { Text(it, style = BPFont.bodyBold) }
            banner.footerDescription?.let { Text(it, style = BPFont.caption) }
        }
    }
}
