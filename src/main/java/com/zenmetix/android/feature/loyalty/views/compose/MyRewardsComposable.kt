package com.zenmetix.android.feature.loyalty.views.compose

import com.zenmetix.android.feature.loyalty.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.core.compose.banner.Card
import com.zenmetix.android.core.compose.banner.CardBackground
import com.zenmetix.android.core.compose.banner.CardItems
import com.zenmetix.android.core.compose.banner.models.CardHolderUIModel
import com.zenmetix.android.feature.loyalty.views.ui_model.MyRewardsUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun MyRewardsView(
    myRewardsUIModel: MyRewardsUIModel
) {
    // Horizontal padding is applied here, at the call site, through the Card modifier.
    val modifier = Modifier.padding(horizontal = BPSize.horizontalPadding)
    val title = stringResource(id = R.string.rewards_label)

    // Resources are always resolved; the subtitle and its icon are only shown when rewards are present
    val subTitle =
        stringResource(id = R.string.my_rewards_label).takeIf { !myRewardsUIModel.isNoRewardVisible } ?: ""

    // Becomes null when there are no rewards, so the header gets no subtitle icon in that state.
    val subTitleIcon =
        painterResource(id = R.drawable.ic_local_offer_24px).takeIf { !myRewardsUIModel.isNoRewardVisible }

    // The bottom text and its start icon do not depend on the flag and appear in both states.
    val bottomText = stringResource(id = R.string.shop_for_rewards_label)
    val bottomTextDrawableStart = painterResource(id = R.drawable.ic_launch_24px)

    val cardHolderUIModel = CardHolderUIModel(
        title = title,
        subTitle = subTitle,
        subTitleIcon = subTitleIcon,
        subTitleIconTint = BPColor.Accents.iconTint,
        bottomText = bottomText,
        bottomTextIcon = bottomTextDrawableStart,
        bottomTextColor = BPColor.Materials.Accents.actionColor
    )

    // The body branches on the same isNoRewardVisible flag as the subtitle and its icon. Keep them
    // on one flag so the header never advertises rewards while the empty state is shown.
    Card(
        modifier = modifier,
        cardHolderUIModel = cardHolderUIModel,
        cardHolderActions = myRewardsUIModel.cardHolderActions,
        content = {
            if (myRewardsUIModel.isNoRewardVisible) {
                // Centres the empty-state content and spaces its children with the standard item
                // spacing.
                Column(
                    verticalArrangement = Arrangement.spacedBy(BPSize.itemSpacing),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    NoRewards(myRewardsUIModel.noRewardsUIModel)
                }
            } else {
                CardBackground {
                    CardItems(myRewardsUIModel.rewardsList)
                }
            }
        }
    )
}
