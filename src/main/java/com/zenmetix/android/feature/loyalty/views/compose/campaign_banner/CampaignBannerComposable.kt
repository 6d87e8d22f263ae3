/*
 * Renders one campaign banner as a column and reports every tap through onAction. The buttons
 * carry the model's primary or secondary link, so the caller decides where each one leads.
 */
package com.zenmetix.android.feature.loyalty.views.compose.campaign_banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.aux_loyalty.data.uimodel.CampaignBannerUIModel
import com.zenmetix.android.aux_loyalty.utils.ProLoyaltyActionUiModel
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * A pro campaign's banner: its title (an offer's own, when it is an offer's; a tap is the image's action), its texts,
 * and its buttons: activate the campaign (primary link; an offer's button, shown until it is activated) and shop now
 * (secondary link); a selected project's banner is the same.
 */
@Composable
fun CampaignBannerComposable(
    model: CampaignBannerUIModel,
    isSelected: Boolean,
    modifier: Modifier,
    onAction: (ProLoyaltyActionUiModel) -> Unit
) {
    Column(modifier = modifier.padding(BPSize.small), verticalArrangement = Arrangement.spacedBy(BPSize.small)) {
        // A non-null value marks an offer's banner: it changes the title, adds the expiry line and
        // takes over the primary button's text.
        val offer = model.proMessiBannerUiModel
        Text(text = offer?.title ?: model.title, style = BPFont.b,
            modifier = Modifier.clickable { onAction(ProLoyaltyActionUiModel.CampaignBannerAction.Image) })
        // An empty string hides its line rather than leaving a blank one.
        if (model.subText.isNotEmpty()) Text(text = model.subText)
        if (model.bottomDescription.isNotEmpty()) Text(text = model.bottomDescription)
        // An offer's banner: its expiry and, until activated, its activation button
        offer?.expiryLabel?.takeIf { it.isNotEmpty() }?.let { Text(text = it) }
        Row(horizontalArrangement = Arrangement.spacedBy(BPSize.small)) {
            (offer?.button?.text ?: model.primaryButtonTextId?.takeIf { offer == null }?.let { stringResource(it) })?.let {
                Button(onClick = {
                    onAction(ProLoyaltyActionUiModel.CampaignBannerAction.Activate(model.primaryCtaLink))
                }) { Text(it) }
            }
            // The shop-now button shows whenever a secondary text id exists, offer or not.
            model.secondaryButtonTextId?.let {
                OutlinedButton(onClick = { onAction(ProLoyaltyActionUiModel.CampaignBannerAction.ShopNow(model.secondaryCtaLink)) }) {
                    Text(stringResource(it))
                }
            }
        }
    }
}
