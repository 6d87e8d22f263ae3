package com.zenmetix.android.feature.loyalty.views

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.View
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import com.zenmetix.android.aux_loyalty.data.uimodel.BonusPointsUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.ProSavingsUIModel
import com.zenmetix.android.aux_loyalty.models.LoyaltyDashboardUIModel
import com.zenmetix.android.aux_loyalty.view.composables.commons.error.PageLoadErrorUIModel
import com.zenmetix.android.core.compose.HtmlTextUIModel
import com.zenmetix.android.core.compose.banner.CardHeroUIModel
import com.zenmetix.android.core.compose.banner.models.CardActions
import com.zenmetix.android.core.compose.banner.models.CardHolderActions
import com.zenmetix.android.core.compose.banner.models.CardUIModel
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.feature.loyalty.R
import com.zenmetix.android.feature.loyalty.models.EoyBannerUIModel
import com.zenmetix.android.feature.loyalty.views.compose.LoyaltyDashboardScreen
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig
import com.zenmetix.android.feature.loyalty.views.ui_model.AlertBannerUIModel
import com.zenmetix.android.feature.loyalty.views.ui_model.BonusPointUIModel
import com.zenmetix.android.feature.loyalty.views.ui_model.GaugeUIModel
import com.zenmetix.android.feature.loyalty.views.ui_model.GiftCardBannerUIModel
import com.zenmetix.android.feature.loyalty.views.ui_model.LoyaltyDashboardScreenUIModel
import com.zenmetix.android.feature.loyalty.views.ui_model.MvpProgramUIModel
import com.zenmetix.android.feature.loyalty.views.ui_model.MyRewardsUIModel
import com.zenmetix.android.feature.loyalty.views.ui_model.NoRewardsUIModel
import com.zenmetix.android.feature.loyalty.views.ui_model.ProDealsUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import java.text.NumberFormat
import java.util.Locale

internal class LoyaltyDashboardComposeContent(
    private val fragment: LoyaltyDashboardFragment,
    private val composeView: ComposeView) {
    @SuppressLint("MutableCollectionMutableState")
    @Composable
    fun Content() {
        // Hide the host activity's own header views while the dashboard is shown
        val activity = fragment.activity
        // The host's toolbar is hidden and its loading view is hidden only when the fragment sits
        // in a LoyaltyRewardsActivity. In any other host, those views are left unchanged.
        if (activity is LoyaltyRewardsActivity) {
            activity.binding.toolbar.visibility = View.GONE
            activity.binding.loadingView.hide()
        }
        val appName = fragment.resourceProvider.isTablet()
        val isLandscape = fragment.resourceProvider.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The remember blocks keep the same state holder across recompositions. Reading .value
        // further down is what subscribes this composable to changes in those holders.
        val toMvpResendEmailMessage = remember {
            fragment.viewModel.pendingRewardsAmount
        }
        val toMvpResendEmailClickMessage = remember {
            fragment.viewModel.pendingRewardsCount
        }
        val toMvpResendTotalPendingRewards = remember {
            fragment.viewModel.valuableOffersCount
        }
        val toMvpResendDiscountRewards = remember {
            fragment.viewModel.emailConfirmationMessage
        }
        val toShareLayoutVisibility = remember {
            fragment.viewModel.screenState
        }
        // This starts false and is handed to MyRewardsUIModel, which receives the state holder
        // itself rather than a plain value.
        val isHeroScreenShowFirstTime = remember {
            mutableStateOf(false)
        }

        // A null proSavings value marks the pro deals card as an error below. The hero title then
        // falls back to an empty string.
        val cardHeroUIModel: ProSavingsUIModel? = fragment.viewModel.proSavings.observeAsState().value
        val loyaltyKYVUIThirdCardModel: BonusPointsUIModel? = fragment.viewModel.bonusPoints.observeAsState().value
        val emailConfirmationModel = remember {
            fragment.viewModel.selectedGift
        }
        val resendProEmailTelemetryModel = remember {
            fragment.viewModel.selectedOffer
        }
        val loyaltyDashboardUiModel: LoyaltyDashboardUIModel? = fragment.viewModel.loyaltyData.observeAsState().value
        val shareLayoutText: String? = fragment.viewModel.loyaltyData.observeAsState().value?.balanceTier
        val eoyBanner: EoyBannerUIModel? = fragment.viewModel.eoyBanner.observeAsState().value
        val sessionExpired = remember { fragment.viewModel.unclaimedBalance }

        val tierLeverPlaceholder = remember { fragment.viewModel.extraPointOffers }
        DisposableEffect(Unit) {
            val navigationObserver = NavigationObserver(
                fragment,
                composeView
            )
            fragment.viewModel.navigation.observe(fragment.viewLifecycleOwner, navigationObserver)
            onDispose { fragment.viewModel.navigation.removeObserver(navigationObserver) }
        }

        val cardList = mutableListOf<CardUIModel>()
        // Each count is read from its state once per composition, so every check below uses the
        // same snapshot of that count.
        val rewardsCount = toMvpResendTotalPendingRewards.value
        val rewardsCountString = toMvpResendEmailClickMessage.value
        val rewardsUser = toMvpResendEmailMessage.value
        val rewardsDiscount = fragment.viewModel.discountRewardsCount.value
        // The counts are compared as strings, so only the exact text "0" hides a card. An empty or
        // blank count still adds the card, with that text as its badge.
        if (rewardsDiscount != "0") {
            cardList.add(
                CardUIModel(
                    title = buildAnnotatedString {
                        append(
                            stringResource(
                                R.string.loyalty_dashboard_discount_title,
                            ))
                    },
                    subtitle = buildAnnotatedString {
                        append(
                            stringResource(
                                R.string.loyalty_dashboard_discount_desc,
                            ))
                    },
                    startIcon = painterResource(
                        R.drawable.loyalty_pos_reward_icon,
                    ),
                    endIcon = painterResource(
                        id = R.drawable.loyalty_arrow_icon,
                    ),
                    badgeCount = rewardsDiscount,
                    actions = CardActions(onClick = {
                        fragment.onDiscountRewardsClicked()
                    }),
                    modifier = Modifier.height(BPSize.cardHeight),
                    iconTint = BPColor.Labels.primary
                )
            )
        }
        // Both the pending rewards card and its badge depend on the pending count, while the
        // description uses the separate pending amount.
        if (rewardsCountString != "0") {
            cardList.add(
                CardUIModel(
                    title = buildAnnotatedString {
                        append(
                            stringResource(
                                R.string.loyalty_dashboard_pending_rewards_title,
                            ))
                    },
                    subtitle = if (rewardsUser.isNotEmpty()) {
                        buildAnnotatedString {
                            append(
                                stringResource(
                                    R.string.loyalty_dashboard_pending_rewards_desc,
                                    rewardsUser
                                )
                            )
                        }
                    } else {
                        buildAnnotatedString {
                            append(" ")
                        }
                    },
                    startIcon = painterResource(
                        R.drawable.loyalty_pending_reward_icon,
                    ),
                    endIcon = painterResource(
                        id = R.drawable.loyalty_arrow_icon,
                    ),
                    badgeCount = rewardsCountString,
                    actions = CardActions(onClick = {
                        fragment.onPendingRewardsClicked()
                    }),
                    modifier = Modifier.height(BPSize.cardHeight),
                    iconTint = BPColor.Labels.primary
                )
            )
        }

        // The rewards header card is added after the discount and pending cards but before the
        // valuable-offers card, so the order here sets the order on screen. It is added only when
        // at least one of the three counts is not "0".
        if (rewardsCount != "0" || rewardsDiscount != "0" || rewardsCountString != "0") {
            cardList.add(fragment.getRewardsHeaderCard())
        }

        if (rewardsCount != "0") {
            cardList.add(
                CardUIModel(
                    title = buildAnnotatedString {
                        append(
                            stringResource(
                                R.string.loyalty_dashboard_all_valuable_offers_title,
                            ))
                    },
                    subtitle = buildAnnotatedString {
                        append(
                            stringResource(
                                R.string.loyalty_dashboard_all_valuable_offers_desc,
                            ))
                    },
                    startIcon = painterResource(
                        R.drawable.loyalty_available_coupon_icon,
                    ),
                    endIcon = painterResource(
                        id = R.drawable.loyalty_arrow_icon,
                    ),
                    badgeCount = rewardsCount,
                    actions = CardActions(onClick = {
                        fragment.onValuableOffersClicked()
                    }),
                    modifier = Modifier.height(BPSize.cardHeight),
                    iconTint = BPColor.Labels.primary
                )
            )
        }

        val actions = CardHolderActions(
            subTitleClick = {
                fragment.onViewDiscountHeaderClicked()
            },
            onFooterClick = {
                fragment.onShareClicked()
            }
        )
        val shareLayoutUiModel = fragment.viewModel.unclaimedGiftList

        val loyaltyDashboardState = fragment.viewModel.giftCardsStateLiveData.value
        // An empty reward balance becomes null, so rewardsRedeemCount ends up as an empty string
        // rather than a formatted title around an empty value.
        val rewardBalanceString = sessionExpired.value.takeIf { it.isNotEmpty() }
        val rewardsRedeemCount = rewardBalanceString?.let {
            fragment.getString(R.string.loyalty_dashboard_all_rewards_title, it)
        }.orEmpty()
        val myRewardsTitle = fragment.getString(R.string.accrued_rewards)
        val redeemRewardsTitle = fragment.getString(R.string.accrued_rewards_info)
        val isLoading = fragment.viewModel.isRewardsLoading.value
        val myRewardsTitleFinal = stringResource(
            R.string.loyalty_dashboard_no_rewards_header,
        )
        val desc = stringResource(
            R.string.loyalty_dashboard_no_rewards_title,
        )

        val myRewardUi = MyRewardsUIModel(
            toShareLayoutVisibility,
            isHeroScreenShowFirstTime,
            cardList,
            { fragment.onMyRewardsClicked() },
            actions,
            shareLayoutUiModel,
            loyaltyDashboardState,
            rewardsRedeemCount,
            { fragment.onRedeemRewardsClicked(composeView) },
            myRewardsTitle,
            redeemRewardsTitle,
            isLoading,
            NoRewardsUIModel(
                myRewardsTitleFinal,
                desc,
                fragment.getRewardsHeaderCard()))

        val mvpProgramUIModel =
            MvpProgramUIModel(
                items = arrayListOf(
                    CardUIModel(
                        title = buildAnnotatedString {
                            append(
                                stringResource(
                                    R.string.loyalty_dashboard_mvp_program_title,
                                ))
                        },
                        subtitle = buildAnnotatedString {
                            append(
                                stringResource(
                                    R.string.loyalty_dashboard_mvp_program_desc,
                                ))
                        },
                        startIcon = painterResource(
                            R.drawable.pro_gold_intro_tile,
                        ),
                        endIcon = painterResource(
                            id = R.drawable.loyalty_arrow_icon,
                        ),
                        actions = CardActions(onClick = {
                            fragment.onMvpProgramClicked()
                        }),
                        modifier = Modifier.height(BPSize.cardHeight),
                        iconTint = BPColor.Labels.primary
                    ),
                    CardUIModel(
                        title = buildAnnotatedString {
                            append(
                                stringResource(
                                    R.string.loyalty_dashboard_mvp_program_mpl,
                                ))
                        },
                        subtitle = buildAnnotatedString {
                            append(
                                stringResource(
                                    R.string.loyalty_dashboard_mvp_program_mpl_subheading,
                                ))
                        },
                        startIcon = painterResource(
                            R.drawable.pro_prime_intro_tile,
                        ),
                        endIcon = painterResource(
                            id = R.drawable.loyalty_arrow_icon,
                        ),
                        actions = CardActions(onClick = {
                            fragment.onMvpProgramMplClicked()
                        }),
                        modifier = Modifier.height(BPSize.cardHeight),
                        iconTint = BPColor.Labels.primary
                    ),
                ),
                title = fragment.getString(R.string.mvp_program)
            )

        // The button handler passes cardHeroUIModel as it was captured during this composition,
        // which may be null.
        val cardHeroUi = CardHeroUIModel(
            contentBackgroundPainter = ColorPainter(BPColor.Accents.primary),
            foreGroundImagePainter = painterResource(R.drawable.loyalty_pro_card_icon),
            footerTitle = cardHeroUIModel?.title
                ?: "",
            footerDescription = stringResource(
                R.string.loyalty_pro_profile_card_bttn_msg
            ),
            onCardClick = { fragment.getProDealCardAction(cardHeroUIModel) }
        )

        val proDealCard =
            ProDealsUIModel(
                proDealCard = cardHeroUi,
                proDealTestTag = "proDealTestTag",
                isProDealErrorVisible = cardHeroUIModel == null,
                pageLoadErrorUIModel = fragment
                    .getPageLoadErrorUIModel(1, null) {
                        fragment.onProDealsRetry()
                    },
            )

        val loyaltyDashboardState1 = toShareLayoutVisibility.value

        val extraPointOffers = tierLeverPlaceholder.value
        // The bonus points model is always built, but it is passed to the screen only when the dev
        // control below is enabled. Otherwise the screen receives null.
        val loyaltyBonusPointUIModel =
            BonusPointUIModel(
                loyaltyKYVUIThirdCardModel?.pointsText ?: "",
                loyaltyKYVUIThirdCardModel?.isBoosted ?: false,
                {
                    fragment.onKyvCardClicked(composeView, loyaltyKYVUIThirdCardModel)
                },
                {
                    fragment.disableRedirectionCard()
                },
                loyaltyKYVUIThirdCardModel?.pointBooster,
                {
                    fragment.onRibbonAnimationEnd()
                },
                fragment.viewModel.getCampaignBanner(extraPointOffers),
                {
                    fragment.onProRedeemClicked(tierLeverPlaceholder, composeView)
                },
                fragment.getProCampaignBodyAction(extraPointOffers),
            )

        val bonusPointUIModel: BonusPointUIModel? =
            if (CoreRemoteUtils.localRemoteConfig?.isEnabled(SwitchDevControl.SHOW_LOYALTY_BONUS_POINTS_VIEW) == true) {
                loyaltyBonusPointUIModel
            } else {
                null
            }

        // The gauge model exists only once dashboard data has arrived. Until then
        // proSavingsUIModel stays null and the screen gets no gauge values.
        val proSavingsUIModel: GaugeUIModel? = if (loyaltyDashboardUiModel != null) {
            val showErrorProAvailable = fragment.getPageLoadErrorUIModel(
                0,
                stringResource(R.string.loyalty_dashboard_pro_savings_error)
            ) {
                fragment.onGaugeRetry()
            }
            // The gauge is full once the current tier points reach 150000
            val progressPercent = if (loyaltyDashboardUiModel.lowesPoints >= 150000) {
                1.0f
            }else {
                // Below the tier floor the gauge is pinned at zero so the bar never draws a
                // negative fill. Otherwise the fill is the share of the tier span already covered:
                // with minTierPoint 1000, maxTierPoint 5000 and currentTierPoint 3000, the result
                // is 2000 / 4000 = 0.5. The subtraction is done on the raw values and only then
                // converted to Float, so the division is a floating-point one.
                if (loyaltyDashboardUiModel.lowesPoints < loyaltyDashboardUiModel.currentTierMinPoints) {
                    0.0f
                } else {
                    (loyaltyDashboardUiModel.lowesPoints - loyaltyDashboardUiModel.currentTierMinPoints).toFloat() / (loyaltyDashboardUiModel.nextTierMinPoints - loyaltyDashboardUiModel.currentTierMinPoints)
                }
            }
            val isAlertBannerShown = fragment.viewModel.showAlertBanner.observeAsState().value ?: false
            // The EOY banner is observed here only while the alert banner is showing. The lane
            // appears only when a banner exists and has not been dismissed, so a null banner hides
            // it.
            val showLane = if (isAlertBannerShown) {
                val currentEoyBanner = fragment.viewModel.eoyBanner.observeAsState().value
                currentEoyBanner != null && !currentEoyBanner.isDismissed
            } else {
                false
            }

            // The point labels are formatted with the US locale, so grouping separators do not
            // change with the device locale. For example, 150000 is shown as "150,000".
            GaugeUIModel(
                progressValue = progressPercent,
                minValue = stringResource(
                    R.string.loyalty_dashboard_points_format,
                    NumberFormat.getNumberInstance(Locale.US)
                        .format(loyaltyDashboardUiModel.currentTierMinPoints)
                ),
                maxValue = stringResource(
                    R.string.loyalty_dashboard_points_format,
                    NumberFormat.getNumberInstance(Locale.US)
                        .format(loyaltyDashboardUiModel.nextTierMinPoints)
                ),
                isMinMaxVisible = loyaltyDashboardUiModel.lowesPoints < 150000,
                spendAmount = stringResource(
                    R.string.loyalty_dashboard_progress_next_points_label,
                    NumberFormat.getNumberInstance(Locale.US)
                        .format(loyaltyDashboardUiModel.remainingPointsToNextTier)
                ),
                nextMvpLevel =
                stringResource(
                    R.string.loyalty_dashboard_pro_saving_sub_text,
                    loyaltyDashboardUiModel.lowesDollars.orEmpty(),
                    loyaltyDashboardUiModel.balanceTier
                ).takeIf { loyaltyDashboardUiModel.tierLevel != 6 }
                    ?: stringResource(R.string.loyalty_dashboard_top_tier_message),
                mvpType = loyaltyDashboardUiModel.capitalizedTierId,
                annualQualifyingSpendAmount = NumberFormat.getNumberInstance(Locale.US)
                    .format(loyaltyDashboardUiModel.lowesPoints),
                arcAnimationDuration = 2000,
                currentTierBrush = loyaltyDashboardUiModel.gradientBackground,
                isGaugeErrorVisible = fragment.viewModel.isKfyEnabled.value,
                pageLoadErrorUIModel = showErrorProAvailable,
                showTemporaryEscalation = showLane,
                currentMvpLevel = loyaltyDashboardUiModel.tierLevel
            )
        } else {
            null
        }

        val shareLayoutModel: CardUIModel = CardUIModel(
            title = buildAnnotatedString { append(shareLayoutText ?: "") },
            actions = CardActions(onClick = {
                fragment.onShareLayoutClicked(composeView)
            }),
        )
        val emailConfigModel: CardUIModel = CardUIModel(
            title = buildAnnotatedString { append(toMvpResendDiscountRewards.value) },
            actions = CardActions(onClick = {
                fragment.onEmailConfirmationClicked(composeView)
            }),
        )

        // This reads the LiveData value directly without observing it, so a change to the tier
        // name alone does not recompose this composable. The same applies to the tier name in the
        // escalation message.
        val isErrorLoyaltyRewardModel = fragment.viewModel.loyaltyData.value
        val tierLevel = isErrorLoyaltyRewardModel?.let { it.capitalizedTierId } ?: ""
        val tierTitle: String = stringResource(R.string.loyalty_dashboard_tier_card_title)
        val tierEndDate: String? = eoyBanner?.bannerInfo?.endDate

        // The "[level]" placeholder is matched without regard to case. When there is no dashboard
        // data yet, it is replaced with an empty string.
        val loyaltyLevelEscalationMessage = (fragment.viewModel.bcpInterface as LowesRemoteConfig).getString("loyaltyTierEscalationMessage")
            .replace("[level]", fragment.viewModel.loyaltyData.value?.capitalizedTierId ?: "", true)

        // The alert banner visibility defaults to false until showAlertBanner emits a value.
        val alertBannerUIModel = AlertBannerUIModel(
            showLoyaltyAlertBanner = fragment.viewModel.showAlertBanner.observeAsState().value ?: false,
            title = tierTitle,
            description = tierEndDate,
            tierName = tierLevel,
            eoyBannerUIModel = eoyBanner,
            onBannerClick = { fragment.onAlertBannerDismissed(composeView, eoyBanner) },
            escalationBannerMessage = loyaltyLevelEscalationMessage)

        val clickCloseBanner = fragment.viewModel.showGiftCardBanner.value
        val giftCardBannerUIModel = GiftCardBannerUIModel(
            isBannerVisible = clickCloseBanner,
            titleSuccess = stringResource(R.string.loyalty_dashboard_gift_card_banner_header),
            descriptionSuccess = stringResource(R.string.loyalty_dashboard_gift_card_banner_body_text_by_gc_salesposid),
            linkTextSuccess = stringResource(R.string.loyalty_dashboard_gift_card_banner_offer_text),
            descriptionFailure = stringResource(R.string.loyalty_dashboard_gift_card_banner_offer_desc_text),
            onLinkTextClicked = { fragment.onGiftCardBannerClicked() },
            onBannerDismiss = { fragment.onGiftCardBannerClosed() },
        )

        val disclaimerText = (fragment.viewModel.bcpInterface as LowesRemoteConfig).getString("loyaltyDashboardDisclaimerMessage")

        // Link events are turned off for the disclaimer, and its HTML comes directly from the
        // remote config value.
        val pointBannerDisclaimerUIModel = HtmlTextUIModel(
            text = disclaimerText
            ,
            enableLinkEvent = false,
            linkTextColor = BPColor.Constant.link.toArgb(),
            bgColor = BPColor.Labels.primary.toArgb(),
            )

        // The description is left empty, and the refresh button reloads the whole dashboard rather
        // than a single section.
        val loyaltyDashboardPageLoadErrorUIModel = PageLoadErrorUIModel(
            title = stringResource(R.string.loyalty_dashboard_error_title),
            titleStyle = BPFont.title.copy(
                color = BPColor.Labels.primary,
                fontSize = dimensionResource(
                    R.dimen.font_controls_button_large,
                ).value.sp,
            ),
            desc = "",
            buttonText = stringResource(R.string.loyalty_dashboard_refresh_cta),
            buttonAction = {
                fragment.reloadDashboard()
            },
            errorCTA = false

        )
        val isEOYError = fragment.viewModel.hasExpiredEoyBanner.value
        val articleUiModel = fragment.viewModel.articleUiModel

        val loyaltyDashboardScreenUIModel = LoyaltyDashboardScreenUIModel(
            isTablet = appName,
            isScreenOrientationLandscape = isLandscape,
            myRewardsUIModel = myRewardUi,
            mvpProgramUIModel = mvpProgramUIModel,
            proDealsUIModel = proDealCard,
            uiState = loyaltyDashboardState1,
            bonusPointUIModel = bonusPointUIModel,
            gaugeUIModel = proSavingsUIModel,
            onToolbarBackPress = { fragment.onShareYourLevelClicked() },
            earnBackUIModel = shareLayoutModel,
            paintRewardsUIModel = emailConfigModel,
            alertBannerUIModel = alertBannerUIModel,
            giftCardBannerUIModel = giftCardBannerUIModel,
            htmlTextUIModel = pointBannerDisclaimerUIModel,
            pageLoadErrorUIModel = loyaltyDashboardPageLoadErrorUIModel,
            isFullScreenError = isEOYError,
            snackbarStateUIModel = articleUiModel,
            showProgressBar = fragment.viewModel.swipeRefreshState
        )


        // The email confirmation and resend handlers are composed before the screen, using the
        // state holders remembered above.
        fragment.HandleEmailConfirmation(
            emailConfirmationModel
        )
        fragment.HandleResendProEmail(
            resendProEmailTelemetryModel
        )

        // All models are assembled before this single call, so the whole screen is described by
        // one LoyaltyDashboardScreenUIModel per composition.
        LoyaltyDashboardScreen(loyaltyDashboardScreenUIModel)
    }
}
