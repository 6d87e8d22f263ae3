package com.zenmetix.android.feature.loyalty.viewmodel

import com.zenmetix.android.aux_loyalty.data.uimodel.LoyaltyCompanionUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.LoyaltyUIModel
import com.zenmetix.android.aux_loyalty.models.EnrollmentStatus
import com.zenmetix.android.aux_loyalty.models.toLoyaltyDashboardUIModel
import com.zenmetix.android.aux_loyalty.remote.repository.LoyaltyRepositoryInterface.LoyaltyComponent
import com.zenmetix.android.feature.loyalty.models.BenefitType
import com.zenmetix.android.feature.loyalty.models.mapper.BenefitPlaceholder
import com.zenmetix.android.feature.loyalty.models.mapper.GiftCardDetails
import com.zenmetix.android.feature.loyalty.models.mapper.LoyaltyModelMapper
import com.zenmetix.android.feature.loyalty.models.mapper.TierBenefitsUIModel
import com.zenmetix.android.feature.loyalty.models.mapper.TiersUIModel
import java.text.NumberFormat
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class LoyaltyCompanionDataCollector(
    private val isRefresh: Boolean,
    private val viewModel: LoyaltyDashboardViewModel,
    private val component: LoyaltyComponent?) : FlowCollector<LoyaltyUIModel> {
    override suspend fun emit(value: LoyaltyUIModel) {
        // On a refresh the loader is left alone, and it is hidden only after the first load.
        if (!isRefresh) {
            viewModel.showLoader.value = false
        }

        if (value is LoyaltyCompanionUIModel) {
            // These components need no extra handling. A null component falls into the else
            // branch, which fills the full dashboard.
            when (component) {
                LoyaltyComponent.MINI_DASHBOARD,
                LoyaltyComponent.REWARDS,
                LoyaltyComponent.LOYALTY_REWARDS,
                LoyaltyComponent.PAINT_REWARDS,
                LoyaltyComponent.MEMBERSHIP_TIERS -> {}
                LoyaltyComponent.PRO_SAVINGS -> viewModel.giftClaimEvent.setValue(value.giftClaim)
                LoyaltyComponent.WALLET -> {
                    val loyaltyResponse= value.loyaltyResponse
                    val unclaimedGiftCards = viewModel.loyaltyModelMapper.mapUnclaimedGiftCards(loyaltyResponse)
                    viewModel.constructUnclaimedGiftCardsFromLoyalty(unclaimedGiftCards)
                    val giftCards = value.walletModel?.giftCards ?: listOf()
                    viewModel.constructClaimedGiftCardsFromWallet(
                        giftCards
                    )
                    viewModel.constructOffersFromWallet(value.offers)
                    // FREEBIES is added when there is no freebie and removed when one exists.
                    // Since benefitTypes keeps its contents between emissions, the latest emission
                    // decides.
                    if (value.freebie == null) {
                        viewModel.benefitTypes.add(BenefitType.FREEBIES)
                    }else{ viewModel.benefitTypes.remove(BenefitType.FREEBIES)}
                    viewModel.giftCardsStateLiveData.postValue(LoyaltyDashboardViewModel.DashboardStates.Success)

                }

                LoyaltyComponent.BONUS_REWARDS_POINTS -> viewModel.offerEvent.setValue(value.bonusPoints)
                else -> {
                    viewModel.benefitTypes.add(BenefitType.GIFT)
                    viewModel.benefitTypes.add(BenefitType.OFFERS)
                    val paintRewards= value.paintRewards
                    viewModel.paintRewards = paintRewards
                    viewModel.loyaltyAnalytics.bannerName = paintRewards?.bannerData?.text
                    viewModel.nextTierText.value = paintRewards?.bannerData?.text?:"0"

                    val defaultText = "0"
                    val walletModel= value.walletModel
                    val giftCards = walletModel?.giftCards ?: listOf()
                    viewModel.constructClaimedGiftCardsFromWallet(giftCards)
                    viewModel.membershipTier.value = (walletModel?.giftCardCount ?: 0).toString()
                    viewModel.giftClaimEvent.setValue(value.giftClaim)
                    val offer = value.offers
                    viewModel.constructOffersFromWallet(offer)
                    // A single placeholder offer counts as zero savings rather than one.
                    viewModel.totalSavings.value = if(offer.size.equals(1) && offer.first().isPlaceholder==true) defaultText else offer.size.toString()
                    val freebieTitle= value.freebie
                    if (freebieTitle == null) {
                        viewModel.benefitTypes.add(BenefitType.FREEBIES)
                    }else{ viewModel.benefitTypes.remove(BenefitType.FREEBIES)}
                    viewModel.giftCardsStateLiveData.postValue(LoyaltyDashboardViewModel.DashboardStates.Success)
                    viewModel.rewardsTitle.value = freebieTitle?.title ?: ""
                    // Negative or missing freebie counts show "0".
                    viewModel.rewardsPoints.value = if(freebieTitle?.count !=null && freebieTitle.count >=0) freebieTitle.count.toString() else defaultText
                    val bonusPoints = value.bonusPoints
                    viewModel.offerEvent.setValue(bonusPoints)
                    viewModel.isEoyBannerEnabled.value= if(bonusPoints!=null) bonusPoints.isBannerEnabled else true
                    val response= value.loyaltyResponse
                    if (response != null) {
                        val dashboardModel = response.toLoyaltyDashboardUIModel(null)
                        viewModel.loyaltyDataLiveData.postValue(dashboardModel)
                        var movies= false
                        // The pro-savings flag is set for pro members, or when the EOY banner
                        // model is enabled and carries banner info.
                        if(response.membership?.proMember == true ||
                            viewModel.getEoyBannerUIModel().let { it.enabled==true
                            && it.bannerInfo!=null }){
                            movies=true
                        }
                        viewModel.proSavingsLiveData.postValue(movies)

                        var updatedTiers = mutableListOf<TiersUIModel>()
                        // tierItems is cleared before the new tiers are added, so a repeated
                        // emission replaces the list instead of appending to it.
                        viewModel.tierItems.clear()
                        Timber.d(" response :$response")
                        val responseList= response.allTiers?.let {
                            var tiersUIModelList = mutableListOf<TiersUIModel>()
                            val renewAdviceDescription = GiftCardDetails(it.giftCard?.title
                                ?: "", it.giftCard?.subtitle
                                ?: "")
                            val tiers= it.tiers
                            // Shared benefits are appended in place to every tier's own mutable
                            // benefits list, so the same response object gains duplicates if it is
                            // mapped again.
                            it.sharedBenefits?.let { sharedBenefits ->
                                tiers?.forEach(action = { tier ->
                                    tier.benefits?.addAll(sharedBenefits)
                                })

                            }
                            tiers?.forEachIndexed { i, tier ->
                                val tierName = tier.tierName ?: ""
                                val tierId = tier.tierId?:""
                                // The last tier gets an open range such as "$75,000+ Annual
                                // Qualifying Spend"; the others read "$X to $Y". Amounts are
                                // truncated to Int and grouped with the default locale's
                                // separators, and a missing bound prints as $0.
                                val spendAmountText = if (i == tiers.size - 1) {
                                    "$" + NumberFormat.getInstance()
                                        .format(tier.spendFrom?.toInt()?:0) + "+ Annual Qualifying Spend"
                                } else {
                                    "$" + NumberFormat.getInstance()
                                        .format(tier.spendFrom?.toInt()?:0) + " to $" + NumberFormat.getInstance()
                                        .format(tier.spendTo?.toInt()?:0) + " Annual Qualifying Spend"
                                }

                                // The comparison is with tierName, or with false when the name is
                                // null, so a tier without a name never counts as the enrolled
                                // tier.
                                val isSelected = response.membership?.membershipLabel == (tier.tierName ?: false)
                                val description = tier.description ?: ""
                                var tierBenefitsList: List<TierBenefitsUIModel> = listOf()
                                tier.benefits?.let { benefitsList ->
                                    tierBenefitsList = benefitsList.map {
                                        val placeholder = when (it.title
                                            ?: BenefitPlaceholder.DEFAULT.name) {
                                            BenefitPlaceholder.GIFTCARD.title -> BenefitPlaceholder.GIFTCARD.drawableResId
                                            BenefitPlaceholder.OFFERS.title -> BenefitPlaceholder.OFFERS.drawableResId
                                            BenefitPlaceholder.SWEEPSTAKES.title -> BenefitPlaceholder.SWEEPSTAKES.drawableResId
                                            BenefitPlaceholder.PROCREDIT.title -> BenefitPlaceholder.PROCREDIT.drawableResId
                                            BenefitPlaceholder.FREEBIES.title -> BenefitPlaceholder.FREEBIES.drawableResId
                                            else -> BenefitPlaceholder.DEFAULT.drawableResId
                                        }
                                        TierBenefitsUIModel(
                                            placeholderResId = placeholder,
                                            heading = it.title ?: "",
                                            desc = it.description ?: "",
                                            isHighlighted = it.highlighted ?: false,
                                            unlockableDesc = it.footer ?: "",
                                            unlockableItems = if (it.items.isNullOrEmpty()) {
                                                // Fallback items are used when the items are null or
                                                // empty. Either list may still be null, and the
                                                // empty checks below handle that.
                                                it.fallbackItems
                                            } else {
                                                it.items
                                            }.let { items ->
                                                if (it.title == null) {
                                                    ""
                                                } else if (it.title == BenefitPlaceholder.GIFTCARD.title) {
                                                    ( if(tierId=="MVPs") {
                                                        if (!items.isNullOrEmpty())
                                                        items.joinToString(LoyaltyModelMapper.lineBreakTag)
                                                    else
                                                        renewAdviceDescription?.secondaryText + LoyaltyModelMapper.lineBreakTag + LoyaltyModelMapper.lineBreakTag + renewAdviceDescription?.primaryText
                                                }else{ StringBuilder().apply {
                                                    if (!items.isNullOrEmpty()) {
                                                        append(items.joinToString(LoyaltyModelMapper.lineBreakTag))
                                                        append(LoyaltyModelMapper.lineBreakTag)
                                                        append(LoyaltyModelMapper.lineBreakTag)
                                                    }
                                                    append(renewAdviceDescription?.primaryText)
                                                }.toString()})?:""
                                                } else if (it.title == BenefitPlaceholder.OFFERS.title) {
                                                    // Offer benefits always end with the fixed terms
                                                    // sentence, and any items go before it separated by
                                                    // two line breaks.
                                                    StringBuilder().apply {
                                                        if (!items.isNullOrEmpty()) {
                                                            append(items.joinToString(LoyaltyModelMapper.lineBreakTag))
                                                            append(LoyaltyModelMapper.lineBreakTag)
                                                            append(LoyaltyModelMapper.lineBreakTag)
                                                        }
                                                        append("Exclusions, terms, & conditions apply. See <a href=\"https://www.retailer.example/L/PROLoyaltyTerms\">retailer.example/L/PROLoyaltyTerms</a>. Subject to change.")

                                                    }.toString()
                                                } else {
                                                    items?.joinToString(LoyaltyModelMapper.lineBreakTag)
                                                        ?: ""
                                                }
                                            },
                                            showLearnMore = renewAdviceDescription,
                                        )

                                    }
                                }



                                tiersUIModelList.add(
                                    TiersUIModel(
                                        tierName = tierName,
                                        tierLevel = tierId,
                                        tierSubText = spendAmountText,
                                        tierDesc = description,
                                        isCurrentlyEnrolledTier = isSelected,
                                        tierBenefitsList = tierBenefitsList
                                    )
                                )
                            }
                            return@let tiersUIModelList
                        } ?: listOf<TiersUIModel>().toMutableList()
                        responseList.let { tiersUIModelList ->
                            val currentPoints = dashboardModel.points ?: 0
                            updatedTiers =
                                 if (currentPoints in 25000..74999 && tiersUIModelList.size == 6) {
                                    tiersUIModelList.drop(1)
                                } else if (currentPoints < 25000 && tiersUIModelList.size == 5) {
                                    tiersUIModelList.drop(1)
                                } else if (currentPoints < 25000 && tiersUIModelList.size == 6) {
                                    tiersUIModelList.drop(2)
                                } else {
                                    tiersUIModelList
                                }.toMutableList()
                        }
                        viewModel.tierItems.addAll(updatedTiers)
                        val unclaimedGiftCards = viewModel.loyaltyModelMapper.mapUnclaimedGiftCards(response)
                        viewModel.constructUnclaimedGiftCardsFromLoyalty(unclaimedGiftCards)
                        viewModel.screenState.value = LoyaltyDashboardViewModel.DashboardStates.Success
                        // The loaded flag is true when the enrollment status is anything other
                        // than ACTIVE, including null. The match is case-sensitive.
                        viewModel.isProLoaded.value = !response.membership?.enrollmentStatus.equals(EnrollmentStatus.ACTIVE.name,false)

                        val gicard= walletModel?.giftCardCount?:0
                        val frebie= freebieTitle?.count?:0
                        val offers = offer

                        val giftCardEnrollments = gicard > 0
                        val freeBieEnrollments = frebie>0
                        val offersEnrollmentsCount= offers.isNotEmpty()
                        // Ordered checks: the first branch turns the banner off when the wallet is
                        // missing or unavailable while a freebie exists and the first offer is not
                        // a placeholder. After that, any gift card, freebie count or offer turns
                        // it off, and only when all are empty does it stay on.
                        val availableCount = when {
                            (walletModel==null || !walletModel.isAvailable) && (freebieTitle!= null && offers.firstOrNull()?.isPlaceholder != true)  -> false
                             giftCardEnrollments -> false
                             freeBieEnrollments -> false
                             offersEnrollmentsCount -> false
                            else -> true
                        }
                        // This overwrites the value set from bonusPoints earlier in this branch,
                        // so that earlier value is only seen until this point.
                        viewModel.isEoyBannerEnabled.value = availableCount
                        if(!viewModel.isEoyBannerEnabled.value){
                            viewModel.isBonusPointsShown.value= !(giftCardEnrollments || freeBieEnrollments|| offersEnrollmentsCount)
                        }
                        // Runs after isBonusPointsShown is set, so the bonus-points flag reflects
                        // the enrollment result even when paint rewards turn the banner back on
                        // here.
                        if(!viewModel.isEoyBannerEnabled.value){
                            viewModel.isEoyBannerEnabled.value = paintRewards!=null && !paintRewards.isHidden
                        }
                        viewModel.selectedBenefit.value = response.membership?.benefitText
                    } else{ viewModel.screenState.value = LoyaltyDashboardViewModel.DashboardStates.APIError("Loyalty BFF Error") }
                    viewModel.selectedBanner.value = value.bannerInfo
                }
            }
        }
    }
}
