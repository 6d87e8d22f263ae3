package com.zenmetix.android.feature.loyalty.views.compose

import com.zenmetix.android.feature.loyalty.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.TopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import com.zenmetix.android.aux_loyalty.view.composables.commons.error.PageLoadErrorComposable
import com.zenmetix.android.aux_loyalty.view.composables.commons.snackbar.SnackbarComposable
import com.zenmetix.android.core.compose.LowesColor
import com.zenmetix.android.feature.loyalty.viewmodel.LoyaltyDashboardViewModel
import com.zenmetix.android.feature.loyalty.views.compose.diy.DiyLoyaltyRewardsScreenComposable
import com.zenmetix.android.feature.loyalty.views.ui_model.AlertBannerUIModel
import com.zenmetix.android.feature.loyalty.views.ui_model.BonusPointUIModel
import com.zenmetix.android.feature.loyalty.views.ui_model.LoyaltyDashboardScreenUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun LoyaltyContent(
    loyaltyDashboardScreenUIModel: LoyaltyDashboardScreenUIModel,
    listState: LazyListState
) {
    // A wide layout needs both tablet and landscape. A tablet in portrait still uses the normal
    // content padding.
    val isWide: Boolean =
        loyaltyDashboardScreenUIModel.isTablet && loyaltyDashboardScreenUIModel.isScreenOrientationLandscape
    val padding: Dp = if (isWide) BPSize.wideContentPadding else BPSize.contentPadding
    val list: List<GiftListItem> =
        loyaltyDashboardScreenUIModel.myRewardsUIModel.unclaimedGiftCardList

    LazyColumn(
        modifier = Modifier
            .background(
                Brush.horizontalGradient(
                    colors = listOf(
                        BPColor.Accents.gradientStart,
                        LowesColor.contentBackground
                    )
                )
            )
            .fillMaxWidth(),
        state = listState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item(key = "gaugeViewTag") {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                // The gauge is told whether unclaimed cards exist so it can lay itself out for
                // cards below it. With no gauge model, the item is an empty column that still
                // carries the key.
                loyaltyDashboardScreenUIModel.gaugeUIModel?.let { GaugeView(it, list.isNotEmpty()) }
            }
        }

        item {
            GiftContainers(list, loyaltyDashboardScreenUIModel.isTablet, padding)
        }

        item {
            // This mirrors the offset in GiftContainers. Both pull the following content upward,
            // and the amount depends on whether there are zero, one or several unclaimed cards,
            // with separate tablet and phone sizes.
            val bottomPadding: Dp =
                if (loyaltyDashboardScreenUIModel.isTablet) {
                    when {
                        list.size > 1 -> BPSize.tabletCardsOffset
                        list.isNotEmpty() -> BPSize.tabletCardOffset

                        else -> BPSize.none
                    }
                } else {
                    when {
                        list.size > 1 -> BPSize.phoneCardsOffset
                        list.isNotEmpty() -> BPSize.sectionSpacing
                        else -> BPSize.none
                    }
                }

            Column(
                modifier = Modifier
                    .background(LowesColor.contentBackground, RectangleShape)
                    .offset(y = -bottomPadding)
                    .padding(horizontal = padding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ContainerView(loyaltyDashboardScreenUIModel, list)
            }
        }
    }
}

@Composable
fun GiftContainers(
    list: List<GiftListItem>,
    tablet: Boolean,
    padding: Dp
) {
    // On tablet a single card uses the logo height as its lift, while two or more cards use the
    // containers offset. The phone uses its own pair of sizes.
    val giftContainerPadding: Dp = if (tablet) {
        if (list.size > 1) BPSize.tabletContainersOffset else BPSize.logoHeight
    } else {
        if (list.size > 1) BPSize.phoneContainersOffset else BPSize.phoneContainerOffset
    }
    // With no unclaimed cards nothing is emitted, and the lazy item stays empty.
    if (list.isNotEmpty()) ListOfGiftContainer(
        unclaimedGiftCardList = list,
        modifier = Modifier
            .background(
                color = LowesColor.contentBackground,
                RectangleShape
            )
            .padding(horizontal = padding)
            .offset(y = -giftContainerPadding),
        tablet
    )
}

@Composable
fun ProDealsView(loyaltyDashboardScreenUIModel: LoyaltyDashboardScreenUIModel) {
    // Only a landscape tablet wraps the pro deals in a centred row with trailing spacing. Any
    // other layout places them directly in the column.
    if (loyaltyDashboardScreenUIModel.isTablet && loyaltyDashboardScreenUIModel.isScreenOrientationLandscape) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            ProDealUI(loyaltyDashboardScreenUIModel)
            Spacer(
                modifier = Modifier
                    .width(BPSize.contentPadding)
            )
        }
    } else {
        ProDealUI(loyaltyDashboardScreenUIModel)
    }
}

@Composable
fun ProDealUI(loyaltyDashboardScreenUIModel: LoyaltyDashboardScreenUIModel) {
    ProDealsComposable(
        loyaltyDashboardScreenUIModel.isTablet,
        loyaltyDashboardScreenUIModel.isScreenOrientationLandscape,
        loyaltyDashboardScreenUIModel.proDealsUIModel
    )
}

@Composable
fun EarnPaintRewards(
    loyaltyDashboardScreenUIModel: LoyaltyDashboardScreenUIModel,
    list: List<GiftListItem>
) {
    // This is null when there is no gauge model, and then nothing is shown. It is false when the
    // gauge error is visible, which also hides the earn-back and paint rewards block.
    val visible: Boolean? =
        loyaltyDashboardScreenUIModel.gaugeUIModel?.isGaugeErrorVisible?.not()

    visible?.let {
        if (visible) {
            Spacer(
                modifier = Modifier.height(
                    if (list.isEmpty()) {
                        BPSize.sectionGap
                    } else {
                        BPSize.rewardsGap
                    }
                )
            )
            loyaltyDashboardScreenUIModel.let {
                EarnBackPaintRewards(
                    it.earnBackUIModel, it.paintRewardsUIModel
                )
            }
        }
    }
}

@Composable
fun ContainerView(
    loyaltyDashboardScreenUIModel: LoyaltyDashboardScreenUIModel,
    list: List<GiftListItem>
) {
    Spacer(
        modifier = Modifier.height(
            when {
                // The top gap appears only when there are no cards and the alert banner is shown.
                // Cards already supply their own spacing through the offsets.
                list.isNotEmpty() -> BPSize.none
                loyaltyDashboardScreenUIModel.alertBannerUIModel.showLoyaltyAlertBanner -> BPSize.sectionGap
                else -> BPSize.none
            }
        )
    )

    // The alert banner is composed twice from the same data. This first call passes the model
    // unchanged.
    LoyaltyAlertBanner(loyaltyDashboardScreenUIModel.alertBannerUIModel)

    EarnPaintRewards(loyaltyDashboardScreenUIModel, list)

    val bonusPointUIModel: BonusPointUIModel? =
        loyaltyDashboardScreenUIModel.bonusPointUIModel

    bonusPointUIModel?.let {
        BonusPoint(
            it,
            loyaltyDashboardScreenUIModel.isTablet,
            loyaltyDashboardScreenUIModel.isScreenOrientationLandscape
        )
    }

    // The negative gift card sits between bonus points and the second banner. Changing this order
    // changes the visual stacking on the page.
    NegativeGiftCard(loyaltyDashboardScreenUIModel)

    // This is a copy of the same banner fields with the last argument set to true. The order of
    // fields must match the AlertBannerUIModel constructor.
    LoyaltyAlertBanner(
        AlertBannerUIModel(
            loyaltyDashboardScreenUIModel.alertBannerUIModel.showLoyaltyAlertBanner,
            loyaltyDashboardScreenUIModel.alertBannerUIModel.title,
            loyaltyDashboardScreenUIModel.alertBannerUIModel.description,
            loyaltyDashboardScreenUIModel.alertBannerUIModel.tierName,
            loyaltyDashboardScreenUIModel.alertBannerUIModel.eoyBannerUIModel,
            loyaltyDashboardScreenUIModel.alertBannerUIModel.onBannerClick,
            loyaltyDashboardScreenUIModel.alertBannerUIModel.onFaqMoreInfoClick,
            loyaltyDashboardScreenUIModel.alertBannerUIModel.escalationBannerMessage,
            true
        )
    )
    Spacer(modifier = Modifier.height(BPSize.sectionSpacing))
    MyRewardsView(
        loyaltyDashboardScreenUIModel.myRewardsUIModel
    )
    Spacer(modifier = Modifier.height(BPSize.sectionSpacing))
    MVPProgramView(loyaltyDashboardScreenUIModel.mvpProgramUIModel)
    Spacer(modifier = Modifier.height(BPSize.sectionSpacing))
    ProDealsView(loyaltyDashboardScreenUIModel)

    LoyaltyDisclaimerComposable(
        loyaltyDashboardScreenUIModel.htmlTextUIModel,
        loyaltyDashboardScreenUIModel.isTablet
    )
}

@Composable
fun NegativeGiftCard(loyaltyDashboardScreenUIModel: LoyaltyDashboardScreenUIModel) {
    // This runs only for a non-null, non-empty amount, so the !! below cannot throw.
    if (loyaltyDashboardScreenUIModel.myRewardsUIModel.negativeAmount.isNullOrEmpty().not()) {
        val negativeOffer: String =
            loyaltyDashboardScreenUIModel.myRewardsUIModel.negativeAmount!!

        NegativeGiftCardView(
            negativeOffer,
            loyaltyDashboardScreenUIModel.myRewardsUIModel.onNegativeGCInfoClick,
            loyaltyDashboardScreenUIModel.myRewardsUIModel.title,
            loyaltyDashboardScreenUIModel.myRewardsUIModel.description
        )
    }
}

@Composable
fun CircularProgressBar(boxScope: BoxScope) {
    // The spinner is centred through the caller's BoxScope, so it must be called from inside a
    // Box.
    CircularProgressIndicator(
        modifier = with(boxScope) { Modifier.align(Alignment.Center) }
            .padding(dimensionResource(id = R.dimen.dp60)),
        color = colorResource(id = R.color.loyalty_on_brand_color50)
    )
}

@Composable
fun LoyaltyFullErrorView(loyaltyDashboardScreenUIModel: LoyaltyDashboardScreenUIModel) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        PageLoadErrorComposable(
            modifier =
            Modifier
                .background(BPColor.Backgrounds.page, RectangleShape)
                .fillMaxSize(),
            loyaltyDashboardScreenUIModel.pageLoadErrorUIModel
        )
    }
}

@Composable
fun LoyaltyDashboardScreen(
    loyaltyDashboardScreenUIModel: LoyaltyDashboardScreenUIModel
) {
    val listState: LazyListState = rememberLazyListState()
    // True once items are visible and none of them is the gauge.
    val isScrolled =
        remember {
            derivedStateOf {
                // The visible item list is empty before the first layout. The isNotEmpty check
                // keeps that moment from counting as scrolled.
                val firstVisibleItem = listState.layoutInfo.visibleItemsInfo
                // This matches the key given to the gauge item in LoyaltyContent. Both strings
                // must change together, or the gauge will always count as scrolled away.
                firstVisibleItem.isNotEmpty() && firstVisibleItem.none { it.key == "gaugeViewTag" }
            }
        }

    Scaffold(
        topBar = {
            Column {
                LoyaltyToolbar(onBack = loyaltyDashboardScreenUIModel.onToolbarBackPress)
            }
        },
        snackbarHost = {
            SnackbarComposable(loyaltyDashboardScreenUIModel.snackbarStateUIModel.value)
        }
    ) {
        // On success the content is composed first and the full error view after it. A full-screen
        // error therefore covers the loaded list while the list state is kept.
        if (loyaltyDashboardScreenUIModel.uiState == LoyaltyDashboardViewModel.DashboardStates.Success) {
            LoyaltyContent(
                loyaltyDashboardScreenUIModel,
                listState
            )
            if (loyaltyDashboardScreenUIModel.isFullScreenError)
                LoyaltyFullErrorView(loyaltyDashboardScreenUIModel)
        } else if (loyaltyDashboardScreenUIModel.uiState != LoyaltyDashboardViewModel.DashboardStates.Loading)
            LoyaltyFullErrorView(loyaltyDashboardScreenUIModel)

        // The spinner also shows during a gift card claim, drawn over whatever content is already
        // on screen.
        if (loyaltyDashboardScreenUIModel.uiState == LoyaltyDashboardViewModel.DashboardStates.Loading ||
            loyaltyDashboardScreenUIModel.myRewardsUIModel.giftCardClaimState == LoyaltyDashboardViewModel.DashboardStates.Loading
        ) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                CircularProgressBar(this)
            }
        }

        GiftCardAlertBannerComposable(
            giftCardBannerUIModel = loyaltyDashboardScreenUIModel.giftCardBannerUIModel,
            states = loyaltyDashboardScreenUIModel.myRewardsUIModel.giftCardClaimState
        )

        // The showProgressBar flag controls the DIY rewards screen, not the spinner above.
        if (loyaltyDashboardScreenUIModel.showProgressBar.value) {
            DiyLoyaltyRewardsScreenComposable()
        }
    }
    // The gauge arc animates until the gauge has been scrolled out of view; from then on it no longer animates.
    var animCounter = remember { 2000 }
    val animationDuration = remember {
        derivedStateOf {
            // With 2000 as the starting count, the first read after the gauge leaves view sets the
            // count to 0. Once the count is 0 this state yields 0 even if the gauge scrolls back,
            // so the duration is 2000 only while the gauge has never been out of view.
            if (animCounter == 2000 && isScrolled.value) {
                animCounter = 0
                return@derivedStateOf animCounter
            } else {
                if (animCounter == 2000) {
                    return@derivedStateOf 2000
                }
                return@derivedStateOf 0
            }

        }
    }
    // This writes into the gauge model on every composition, so the gauge picks up 2000 or 0 the
    // next time it reads its arc duration. When there is no gauge model, nothing is written.
    loyaltyDashboardScreenUIModel.gaugeUIModel?.arcAnimationDuration = animationDuration.value
}

@Composable
fun LoyaltyToolbar(
    painter: Painter = painterResource(id = R.drawable.ic_toolbar_back),
    title: String = "",
    onBack: (() -> Unit)? = null
) {
    TopAppBar(
        backgroundColor = colorResource(
            id = R.color.aux_rewards_account_container
        ),
        elevation = BPSize.none
    ) {
        Box {
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = BPSize.iconInset)
                    .fillMaxHeight(0.7f)
                    .clickable {
                        // The back icon and the title both call onBack. When it is null, taps do
                        // nothing.
                        onBack?.invoke()
                    },
                tint = BPColor.Constant.toolbarContent
            )
            Text(
                text = title, modifier = Modifier
                    .padding(start = BPSize.titleOffset)
                    .align(Alignment.CenterStart)
                    .clickable {
                        onBack?.invoke()
                    }
                    .padding(start = BPSize.titleInset),
                style = BPFont.toolbarTitle.copy(
                    color = BPColor.Constant.toolbarContent
                )
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.align(Alignment.Center)
            ) {
                // Equal weights on the spacers and the logo give each a third of the row. This
                // keeps the logo centred whatever the width of the icon and title.
                Spacer(modifier = Modifier.weight(1f, true))
                Image(
                    painter = painterResource(
                        id = R.drawable.my_lowes_letter_logo
                    ),
                    contentDescription = null,
                    modifier =
                    Modifier
                        .weight(1f, true)
                        .height(BPSize.logoHeight)
                )
                Spacer(modifier = Modifier.weight(1f, true))
            }
        }
    }
}
