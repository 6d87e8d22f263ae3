package com.zenmetix.android.feature.loyalty.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.zenmetix.android.analytics.helper.customer.LoyaltyClickThroughComponent
import com.zenmetix.android.analytics.helper.customer.ProLoyaltyAnalyticsHelper
import com.zenmetix.android.analytics.helper.wallet.OfferGaugeAnalyticsHelper
import com.zenmetix.android.aux_account.data.uimodel.SelectUsersUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.AlertInfoDialogUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.BonusPointsUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.CampaignBannerUIModel
import com.zenmetix.android.aux_loyalty.models.toLoyaltyDashboardUIModel
import com.zenmetix.android.feature.loyalty.views.compose.diy.DiyLoyaltySnackbarStateUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.ExtraPointOffersUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.GiftCardLoyaltyUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.OfferLoyaltyUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.PaintRewardsUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.ProSavingsUIModel
import com.zenmetix.android.aux_loyalty.models.LoyaltyDashboardUIModel
import com.zenmetix.android.aux_loyalty.remote.LoyaltyRemoteConfig
import com.zenmetix.android.aux_loyalty.remote.repository.LoyaltyRepositoryInterface
import com.zenmetix.android.aux_wallet.data.remote.repository.GiftCardsRepository
import com.zenmetix.android.core.domain.usecase.CaptureDevlyticsUseCase
import com.zenmetix.android.core.domain.usecase.DevlyticsEvent
import com.zenmetix.android.core.helper.ProUserProfileManager
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.model.AkamaiBlocked
import com.zenmetix.android.core.remote.model.BadRequest
import com.zenmetix.android.core.remote.model.UnauthorizedException
import com.zenmetix.android.core.remote.model.UserForbidden
import com.zenmetix.android.core.remoteconfig.BCPInterface
import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig
import com.zenmetix.android.core.remoteconfig.model.BannerInfo
import com.zenmetix.android.core.remoteconfig.model.LoyaltyDashboardLink
import com.zenmetix.android.core.utils.DateUtils
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.core.utils.SingleLiveEvent
import com.zenmetix.android.feature.loyalty.analytics.LoyaltyAnalyticsHelper
import com.zenmetix.android.feature.loyalty.models.BenefitType
import com.zenmetix.android.feature.loyalty.models.EoyBannerUIModel
import com.zenmetix.android.feature.loyalty.models.mapper.LoyaltyModelMapper
import com.zenmetix.android.feature.loyalty.models.mapper.ProCampaignBannerUIModelMapper
import com.zenmetix.android.feature.loyalty.models.mapper.TiersUIModel
import com.zenmetix.android.feature.loyalty.models.mapper.UnclaimedGiftCardUIModel
import com.zenmetix.android.feature.loyalty.views.BenefitHeadItem
import com.zenmetix.android.feature.loyalty.views.GiftCardItem
import com.zenmetix.android.feature.loyalty.views.OfferItem
import com.zenmetix.android.feature.loyalty.views.compose.GiftListItem

import java.net.SocketException
import java.net.UnknownHostException
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlin.math.absoluteValue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import timber.log.Timber

class LoyaltyDashboardViewModel @Inject constructor(
    private val loyaltyRepo: LoyaltyRepositoryInterface,
    internal val giftCardsRepository: GiftCardsRepository,
    val bcpInterface: BCPInterface,
    private val mapper: LoyaltyModelMapper,
    val analyticsHelper: LoyaltyAnalyticsHelper,
    private val captureDevlyticsUseCase: CaptureDevlyticsUseCase,
    offerGaugeAnalyticsHelper: OfferGaugeAnalyticsHelper,
    private val dateUtils: DateUtils,
    val proLoyaltyAnalyticsHelper: ProLoyaltyAnalyticsHelper,
    private val proCampaignBannerUIModelMapper: ProCampaignBannerUIModelMapper,
    internal val loyaltyRemoteConfig: LoyaltyRemoteConfig
) : ViewModel() {

    private val loyaltyDataLiveData: MutableLiveData<LoyaltyDashboardUIModel> =
        MutableLiveData<LoyaltyDashboardUIModel>()

    val loyaltyData: LiveData<LoyaltyDashboardUIModel> = loyaltyDataLiveData
    val dashboardLiveData: MutableLiveData<DashboardStates> = MutableLiveData()
    val offersStateLiveData: MutableLiveData<DashboardStates> = MutableLiveData()
    val giftCardsStateLiveData: MutableLiveData<DashboardStates> = MutableLiveData()
    val tiersLiveData: MutableLiveData<Pair<Int, Int>> = MutableLiveData()
    val tiers: LiveData<Pair<Int, Int>> = tiersLiveData
    val tierItems = ArrayList<TiersUIModel>()
    val claimedGiftCardItems = ArrayList<GiftCardItem>()
    val benefitTiers = ArrayList<BenefitHeadItem>()
    val offerItems = ArrayList<OfferItem>()
    val selectedCampaign = mutableStateOf<DashboardStates?>(null)
    val isProMember = mutableStateOf(false)

    private val eoyBannerLiveData: MutableLiveData<EoyBannerUIModel> = MutableLiveData()
    val eoyBanner: LiveData<EoyBannerUIModel> = eoyBannerLiveData
    val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    private val giftClaimEvent = SingleLiveEvent<GiftCardLoyaltyUIModel>()
    val giftClaimEvents: LiveData<GiftCardLoyaltyUIModel> = giftClaimEvent

    val offerEvent = SingleLiveEvent<OfferLoyaltyUIModel>()
    val offerEvents: LiveData<OfferLoyaltyUIModel> = offerEvent

    val bannerEvent = SingleLiveEvent<BannerInfo>()

    val proSavingsLiveData: MutableLiveData<ProSavingsUIModel?> = MutableLiveData()
    val proSavings: LiveData<ProSavingsUIModel?> = proSavingsLiveData

    val unclaimedGiftItems = mutableStateListOf<GiftListItem>()
    val unclaimedGiftList: List<GiftListItem> = unclaimedGiftItems
    val unclaimedBalance = mutableStateOf("")
    val benefitTypes = mutableSetOf<BenefitType>()
    var walletGiftsEmpty = false
    var unclaimedGiftsEmpty = false
    val screenState = mutableStateOf<DashboardStates>(DashboardStates.Loading)
    val membershipTier = mutableStateOf("")
    val rewardsTitle = mutableStateOf("")
    val rewardsPoints = mutableStateOf("")
    val totalSavings = mutableStateOf("")
    val nextTierText = mutableStateOf("")
    var paintRewards: PaintRewardsUIModel? = null

    /** The paint rewards' terms link: the annotation its text carries. */
    class PaintRewardsTerms(val annotation: String = "https://www.example.com/L/PROLoyaltyTerms")

    val paintRewardsTerms = PaintRewardsTerms()
    val selectedOffer = mutableStateOf<AlertInfoDialogUIModel?>(null)
    val selectedGift = mutableStateOf<AlertInfoDialogUIModel?>(null)
    val isEoyBannerEnabled = mutableStateOf(false)
    val isProLoaded = mutableStateOf(false)
    val isBonusPointsShown = mutableStateOf(false)
    var loadPending = false
    val screenOpenDate = Date()
    val selectedBanner = mutableStateOf<BannerInfo?>(null)
    val selectedBenefit = mutableStateOf<BenefitType?>(null)
    val showLoader = mutableStateOf(false)
    var selectedTier: BenefitHeadItem? = null
    val loaderVisible: State<Boolean> = showLoader
    private val errorDetails = mutableStateOf<String?>(null)

    // The dashboard's rewards cards: badge counts and the pending rewards' amount, set by each full load
    val discountRewardsCount = mutableStateOf("0")
    val pendingRewardsCount = mutableStateOf("0")
    val pendingRewardsAmount = mutableStateOf("")
    val valuableOffersCount = mutableStateOf("0")
    val emailConfirmationMessage = mutableStateOf("")
    val isRewardsLoading = mutableStateOf(false)
    val bonusPoints: MutableLiveData<BonusPointsUIModel?> = MutableLiveData()
    val extraPointOffers = mutableStateOf(ExtraPointOffersUIModel())
    val showAlertBanner: LiveData<Boolean> = eoyBanner.map { it.isEnabled && !it.isDismissed }
    val isKfyEnabled = mutableStateOf(false)
    val showGiftCardBanner = mutableStateOf(false)
    val hasExpiredEoyBanner = mutableStateOf(false)
    val articleUiModel = mutableStateOf<DiyLoyaltySnackbarStateUIModel>(DiyLoyaltySnackbarStateUIModel.None)
    val swipeRefreshState: State<Boolean> = showLoader
    val giftCardBannerTracker = GiftCardBannerTracker()

    /** The wallet banner's taps: it goes once tapped. */
    inner class GiftCardBannerTracker {
        fun onClicked() {
            showGiftCardBanner.value = false
            analyticsHelper.trackAction("Gift Card Banner", "Gift Cards")
        }
    }
    val errorMessage: State<String?> = errorDetails

    companion object {
        // Two-digit year used to build the end-of-year banner date ranges
        private val DATE_FORMAT_YY = FormatUtility.yearFormat.format(Date())
        /**
         * All four range strings are fixed once per process from the year at class load, so a
         * process that lives past New Year keeps comparing against the earlier year.
         */
        private val endOfYearDate =
            "20$DATE_FORMAT_YY-12-31 23:59:59"
        private val novemberStartDate =
            "20$DATE_FORMAT_YY-11-01 00:00:00"
        /**
         * DATE_FORMAT_YY.toInt() drops a leading zero, so a year ending in "05" yields
         * "205-01-01", unlike the November and December strings, which keep both digits.
         */
        private val januaryStartDate =
            "20${DATE_FORMAT_YY.toInt()}-01-01 00:00:00"
        private val januaryEndDate =
            "20${DATE_FORMAT_YY.toInt()}-01-31 23:59:59"
    }

    sealed class Navigation {

        data class NavigateToRecipient(
            val selectUsersUIModel: SelectUsersUIModel
        ) : Navigation()
    }

    sealed class DashboardStates {
        object Loading : DashboardStates()
        data class BadRequest(val error: String) : DashboardStates()
        object NoInternetConnection : DashboardStates()
        data class APIError(val error: String) : DashboardStates()
        object UnAuthorized : DashboardStates()
        object UserForbidden : DashboardStates()
        object Success : DashboardStates()
    }

    /**
     * This function loads the user loyalty data
     */
    suspend fun getLoyaltyCompanionData(
        exception: LoyaltyRepositoryInterface.LoyaltyComponent? = null,
        showLoading: Boolean = true
    ) {
        // Loading is shown only on a visible full load; a component refresh (exception non-null)
        // keeps the current screen.
        if (showLoading && exception == null) {
            screenState.value = DashboardStates.Loading
        }
        // Errors set screenState only when showLoading is true, so a silent refresh failure leaves
        // the last state on screen and logs nothing except in the else branch.
        loyaltyRepo.getLoyaltyData(exception)
            .catch {
                when (it) {
                    is UnauthorizedException -> {
                        if (showLoading) {
                            screenState.value = DashboardStates.UnAuthorized
                        }
                    }

                    is UserForbidden -> {
                        if (showLoading) {
                            screenState.value = DashboardStates.UserForbidden
                        }
                    }

                    is UnknownHostException -> {
                        if (showLoading) {
                            screenState.value = DashboardStates.NoInternetConnection
                        }
                    }

                    is SocketException -> {
                        if (showLoading) {
                            screenState.value = DashboardStates.NoInternetConnection
                        }
                    }

                    else -> {
                        Timber.d("Inside loyalty error: %s", it)
                        if (showLoading) {
                            screenState.value = DashboardStates.APIError(
                                it.message ?: ""
                            )
                        }
                    }
                }
            }
            .collect { loyalty ->
                if (showLoading) {
                    screenState.value = DashboardStates.Success
                }
                // exception chooses which part of the dashboard is rebuilt: WALLET rebuilds
                // claimed cards and offers, CLAIM_GIFT rebuilds only unclaimed gifts, and null
                // rebuilds tiers, pro savings and unclaimed gifts.
                when (exception) {
                    LoyaltyRepositoryInterface.LoyaltyComponent.WALLET -> {
                        // A null list is treated as empty, which lets the empty-state rules below
                        // add the GIFT or OFFERS benefit type.
                        constructClaimedGiftCardsFromWallet(loyalty.claimedGiftCards ?: listOf())
                        constructOffersFromWallet(loyalty.availableOffers ?: listOf())
                        giftCardsStateLiveData.value = DashboardStates.Success
                    }

                    LoyaltyRepositoryInterface.LoyaltyComponent.CLAIM_GIFT -> {
                        constructUnclaimedGiftCardsFromLoyalty(
                            loyalty.unclaimedGiftCards ?: listOf()
                        )
                    }

                    else -> {
                        loyaltyDataLiveData.value = loyalty.loyaltyResponse?.toLoyaltyDashboardUIModel(bonusPoints.value)
                        val unclaimed = loyalty.unclaimedGiftCards.orEmpty().filter { it.unclaimedAmount > 0 }
                        discountRewardsCount.value = loyalty.claimedGiftCards.orEmpty().size.toString()
                        valuableOffersCount.value = loyalty.availableOffers.orEmpty().size.toString()
                        pendingRewardsCount.value = unclaimed.size.toString()
                        pendingRewardsAmount.value = if (unclaimed.isEmpty()) "" else unclaimed.sumOf { it.unclaimedAmount }.formatAmount()
                        isRewardsLoading.value = unclaimed.isEmpty() && loyalty.claimedGiftCards.isNullOrEmpty() &&
                            loyalty.availableOffers.isNullOrEmpty()
                        showGiftCardBanner.value = loyalty.claimedGiftCards.orEmpty().isNotEmpty()
                        constructClaimedGiftCardsFromWallet(loyalty.claimedGiftCards ?: listOf())
                        constructOffersFromWallet(loyalty.availableOffers ?: listOf())
                        giftCardsStateLiveData.value = DashboardStates.Success
                        paintRewards = loyalty.paintRewards
                        extraPointOffers.value = loyalty.extraPointOffers ?: ExtraPointOffersUIModel()
                        // The program's tiers, the member's own marked, for the level benefits.
                        tierItems.clear()
                        loyalty.loyaltyResponse?.allTiers?.tiers.orEmpty().forEach { tier ->
                            tierItems.add(TiersUIModel(tier.id.orEmpty(), tier.tierName.orEmpty(), tier.value?.toInt().toString(),
                                tier.description.orEmpty(), tier.tierName == loyalty.loyaltyResponse?.membership?.membershipLabel, emptyList()))
                        }
                        getLoyaltyTiers()
                        getProSaving()
                        constructUnclaimedGiftCardsFromLoyalty(loyalty.unclaimedGiftCards ?: listOf())
                    }
                }
            }
    }

    /**
     * This function builds the unclaimed gift card items from the loyalty data
     * and passes them to the components
     */
    fun constructUnclaimedGiftCardsFromLoyalty(unclaimedGiftCards: List<UnclaimedGiftCardUIModel>) {
        // This flag and walletGiftsEmpty together decide GIFT: it is added to benefitTypes only
        // when both unclaimed and wallet gifts are empty. The flag is read by
        // constructClaimedGiftCardsFromWallet, so the value from the last call counts.
        unclaimedGiftsEmpty = unclaimedGiftCards.isEmpty()
        unclaimedGiftItems.clear()
        unclaimedBalance.value = ""
        if (unclaimedGiftCards.isNotEmpty()) {
            benefitTypes.remove(BenefitType.GIFT)
            // Only positive amounts become list items; a negative entry is the balance handled
            // below, and a zero amount is dropped.
            val gifts = unclaimedGiftCards.filter { it.unclaimedAmount > 0 }
            gifts.forEach {
                unclaimedGiftItems.add(
                    GiftListItem(
                        isClaimed = false,
                        amountToClaim = it.unclaimedAmount.formatAmount(),
                        expiryDate = it.expiryDate,
                        onClaimButtonClick = UnclaimedGiftCardClickListener(this, it)
                    )
                )
            }
            if (unclaimedGiftItems.size > 1) {
                // Sorted by expiryDate as a string, newest first. This matches date order only if
                // the text sorts the way the date does.
                unclaimedGiftItems.sortByDescending { it.expiryDate }
            }
            // A negative amount carries the outstanding balance
            val balance = unclaimedGiftCards.firstOrNull { it.unclaimedAmount < 0 }
            balance?.let { gift ->
                unclaimedBalance.value = gift.unclaimedAmount.absoluteValue.formatAmount()
            }
            // The list is non-empty, but every entry may have been filtered out, so Success can be
            // posted with no gift items.
            dashboardLiveData.postValue(DashboardStates.Success)
        } else if (walletGiftsEmpty) {
            benefitTypes.add(BenefitType.GIFT)
        } else {
            benefitTypes.remove(BenefitType.GIFT)
        }
    }

    /**
     * This function builds up to three claimed gift card items from the wallet gift cards
     * and passes them to the components
     */
    fun constructClaimedGiftCardsFromWallet(claimedGiftCardList: List<GiftCardLoyaltyUIModel>) {
        // Items are cleared before the check, so an empty wallet also removes earlier cards.
        claimedGiftCardItems.clear()
        walletGiftsEmpty = claimedGiftCardList.isEmpty()
        if (walletGiftsEmpty.not()) {
            benefitTypes.remove(BenefitType.GIFT)
            claimedGiftCardList.forEachIndexed { index, card ->
                if (index <= 2) {
                    claimedGiftCardItems.add(
                        GiftCardItem(
                            isGridView = true,
                            cardNumber = card.cardNumber,
                            pinNumber = card.hasPin,
                            giftCardClick = {
                                navigationEvent.value = Navigation.NavigateToRecipient(
                                    mapper.mapToGiftData(
                                        it
                                    )
                                )
                                analyticsHelper.trackAction(
                                    "View Gift Card Balance",
                                    "Gift Cards"
                                )
                            },
                            showDetails = {
                                giftClaimEvent.postValue(it)
                            }
                        )
                    )
                }
            }
        } else if (unclaimedGiftsEmpty) {
            benefitTypes.add(BenefitType.GIFT)
        } else {
            benefitTypes.remove(BenefitType.GIFT)
        }
        // Success is posted even when the wallet is empty, so the gift section leaves its loading
        // state either way.
        dashboardLiveData.postValue(DashboardStates.Success)
    }

    /**
     * This function builds up to six offer items from the wallet offers
     * and passes them to the components
     */
    fun constructOffersFromWallet(eoyOfferPackage: List<OfferLoyaltyUIModel>) {
        offerItems.clear()
        if (eoyOfferPackage.isNotEmpty()) {
            benefitTypes.remove(BenefitType.OFFERS)
            eoyOfferPackage.forEachIndexed { index, offer ->
                if (index < 6)
                    offerItems.add(
                        OfferItem(
                            offer.title,
                            "",
                            offerClick = {
                                offerEvent.value = it
                            }
                        )
                    )
            }
        } else {
            // An empty offer list adds OFFERS to benefitTypes, marking that benefit as having
            // nothing to show.
            benefitTypes.add(BenefitType.OFFERS)
        }
        offersStateLiveData.postValue(DashboardStates.Success)
    }

    /**
     * The casts throw ClassCastException if bcpInterface is any other BCPInterface implementation.
     */
    val loyaltyDashboardUrl: String
        get() = CoreRemoteUtils.baseUrl +
            (bcpInterface as LowesRemoteConfig).getLoyaltyDashboardLink().path

    val eoyBannerUIModel: EoyBannerUIModel
        get() {
            val lowesConfig = (bcpInterface as LowesRemoteConfig).getEoyBannerConfig()
            val eoyBannerUIModel = EoyBannerUIModel()
            eoyBannerUIModel.isEnabled = lowesConfig.enabled
            eoyBannerUIModel.faqText = lowesConfig.faqText
            eoyBannerUIModel.faqUrl = lowesConfig.faqUrl
            // Using screenOpenDate instead of the current time keeps banner selection fixed for
            // the life of this ViewModel.
            val currentDate = screenOpenDate

            // November and December take precedence over January; any other date disables the
            // banner no matter what the config says.
            if (DateUtils.isDateInRange(novemberStartDate, endOfYearDate, currentDate)) {
                eoyBannerUIModel.bannerInfo =
                    lowesConfig.banners.firstOrNull { it.type == "novDec" }
            } else if (DateUtils.isDateInRange(januaryStartDate, januaryEndDate, currentDate)) {
                eoyBannerUIModel.bannerInfo =
                    lowesConfig.banners.firstOrNull { it.type == "jan" }
            } else {
                eoyBannerUIModel.isEnabled = false
            }
            return eoyBannerUIModel
        }

    val loyaltyDashboardLink: LoyaltyDashboardLink
        get() = (bcpInterface as LowesRemoteConfig).getLoyaltyDashboardLink()

    /**
     * Builds the benefit head items for every tier and remembers the current one
     */
    fun getLoyaltyTiers(): ArrayList<BenefitHeadItem> {
        // Tiers come from tierItems, so this builds nothing until tierItems has been filled; when
        // more than one tier is marked current, the last one wins. Each load builds the list anew.
        benefitTiers.clear()
        tierItems.forEach { tier ->
            val item = BenefitHeadItem(
                "${tier.tierName} Rewards",
                tier.tierDescription,
                tier.imageUrl,
                tier.imageUrl,
                tier.isUserInCurrentTier,
                { selectedTier = it }
            )
            if (item.isCurrentTier) {
                selectedTier = item
            }
            benefitTiers.add(item)
        }
        return benefitTiers
    }

    /**
     * Amounts with a fraction are rounded to two places before grouping, for example 1234.567
     * becomes "1,234.57". Double.toString always contains "." for finite values, so the else
     * branch does not run for them.
     */
    private fun Double.formatAmount(): String {
        return if (this.toString().contains(".")) {
            val rounded = String.format(
                Locale.US,
                "%.2f",
                this
            ).toDouble()
            // The number format shows at most three fraction digits and drops trailing zeros, so
            // 10.50 prints as "10.5".
            NumberFormat.getNumberInstance(Locale.US).format(rounded)
        } else {
            NumberFormat.getNumberInstance(Locale.US).format(this)
        }
    }

    fun getCampaignBanner(campaign: ExtraPointOffersUIModel?): CampaignBannerUIModel? {
        // Only the last offer of the campaign drives the banner; a null campaign or offer list
        // maps from null.
        return proCampaignBannerUIModelMapper.map(campaign?.offers?.lastOrNull())
    }

    fun getProSaving() {
        viewModelScope.launch {
            loyaltyRepo.getComprehensiveDashboardData()
                .catch {
                    Timber.e(it)
                    // Any failure marks pro data as loaded and treats the user as a non-member, so
                    // the UI stops waiting.
                    isProLoaded.value = true
                    isProMember.value = false
                    // On 401 the wallet sections are built as empty, so they resolve to their
                    // empty benefit states rather than staying in loading.
                    if (it is UnauthorizedException) {
                        constructOffersFromWallet(emptyList())
                        constructClaimedGiftCardsFromWallet(emptyList())
                        dashboardLiveData.postValue(DashboardStates.Success)
                    }
                }
                .collect { response ->
                    isProLoaded.value = true
                    isProMember.value = response.isProLoyaltyMember
                    proSavingsLiveData.value = response
                }
        }
    }

    /**
     * The loyalty fetch runs in the background while the banner config below is read straight
     * away, so the banner can be posted before loyalty data arrives.
     */
    fun loadScreen() {
        Timber.d("Load screen called")
        viewModelScope.launch {
            getLoyaltyCompanionData()
        }
        val loyaltyConfig = (bcpInterface as LowesRemoteConfig).getEoyBannerConfig()
        // When the config is disabled nothing is posted, and eoyBanner keeps its previous value.
        if (loyaltyConfig.enabled) {
            val eoyBannerUIModel = EoyBannerUIModel()
            eoyBannerUIModel.isEnabled = true
            eoyBannerUIModel.faqText = loyaltyConfig.faqText
            eoyBannerUIModel.faqUrl = loyaltyConfig.faqUrl
            eoyBannerUIModel.isBonusPointEnabled =
                loyaltyConfig.bonusPointEnabled
            eoyBannerUIModel.bonusPointBanner =
                loyaltyConfig.banners
                    .firstOrNull { it.type == "bonusPoint" }
                    ?.let {
                        BannerInfo(
                            it.type,
                            it.title,
                            it.description
                        )
                    }
            val currentDate = screenOpenDate

            // This repeats the range logic in eoyBannerUIModel but copies each banner into a new
            // BannerInfo and also carries the bonus-point settings.
            if (DateUtils.isDateInRange(novemberStartDate, endOfYearDate, currentDate)) {
                eoyBannerUIModel.bannerInfo =
                    loyaltyConfig.banners.firstOrNull { it.type == "novDec" }?.let {
                        BannerInfo(it.type, it.title, it.description)
                    }
            } else if (DateUtils.isDateInRange(januaryStartDate, januaryEndDate, currentDate)) {
                eoyBannerUIModel.bannerInfo =
                    loyaltyConfig.banners.firstOrNull { it.type == "jan" }?.let {
                        BannerInfo(it.type, it.title, it.description)
                    }
            } else {
                eoyBannerUIModel.isEnabled = false
            }
            eoyBannerLiveData.setValue(eoyBannerUIModel)
        }
    }

    fun trackClickThrough(components: LoyaltyClickThroughComponent) {
        proLoyaltyAnalyticsHelper.trackClickThrough(components, false)
    }

    /** The loyalty sheets' taps that the view model records. */
    inner class LoyaltyEvents {
        fun onProgramDetailsClicked() = trackClickThrough(LoyaltyClickThroughComponent.MVP_PROGRAM_OVERVIEW_TAPPED)
    }

    val loyaltyEvents = LoyaltyEvents()

    fun activateCampaignOffer(
        campaignId: String
    ) {
        // The collect block runs on the main thread, where it writes Compose state and calls
        // loadScreen.
        viewModelScope.launch {
            loyaltyRepo.activateCampaignOffer(
                campaignId
            )
                .onStart {
                    showLoader.value = true
                }
                .onCompletion {
                    showLoader.value = false
                }
                .catch {
                    Timber.d(it)
                }
                .collect { response ->
                    if (response.isSuccessful == true) {
                        // Cached campaigns are cleared only on success, so the reload that follows
                        // refetches them.
                        loyaltyRepo.clearCampaigns()
                        proLoyaltyAnalyticsHelper.trackCampaignActivation(
                            isSuccess = true,
                            pageName = "Pro Saving",
                            campaign = campaignId
                        )
                    } else {
                        proLoyaltyAnalyticsHelper.trackCampaignActivation(
                            isSuccess = false,
                            pageName = "Pro Saving",
                            campaign = campaignId
                        )
                    }
                    // The screen reloads after every response, whether it succeeded or not; a
                    // thrown error is only logged, with no reload.
                    loadScreen()
                }
        }
    }

    internal fun mapErrorToState(
        campaignName: String,
        analyticsName: String,
        throwable: Throwable
    ): DashboardStates {
        return when (throwable) {
            is UnauthorizedException -> {
                Timber.d("UnAuthorised:$throwable")
                DashboardStates.UnAuthorized.also {
                    logProError(
                        throwable,
                        it,
                        "401",
                        campaignName,
                        analyticsName
                    )
                }
            }

            is UserForbidden -> {
                Timber.d("UserForbidden:$throwable")
                // A 403 is logged with the UnAuthorized state, but UserForbidden is returned.
                logProError(
                    throwable,
                    DashboardStates.UnAuthorized,
                    "403",
                    campaignName,
                    analyticsName
                )
                DashboardStates.UserForbidden
            }

            is SocketException,
            is UnknownHostException -> {
                Timber.e(throwable)
                DashboardStates.NoInternetConnection.also {
                    logProError(
                        throwable,
                        it,
                        "408",
                        campaignName,
                        analyticsName
                    )
                }
            }

            else -> {
                Timber.e(throwable)
                val errorMessage = throwable.message ?: ""
                when (throwable) {
                    is BadRequest -> DashboardStates.BadRequest(
                        errorMessage
                    ).also {
                        logProError(
                            throwable,
                            it,
                            "400",
                            campaignName,
                            analyticsName
                        )
                    }

                    else -> DashboardStates.APIError(errorMessage).also {
                        logProError(
                            throwable,
                            it,
                            if (throwable is AkamaiBlocked) "403" else "loyalty_api_error",
                            campaignName,
                            analyticsName
                        )
                    }
                }
            }
        }
    }

    private fun logProError(
        throwable: Throwable,
        dashboardStates: DashboardStates,
        code: String,
        campaignName: String,
        analyticsName: String
    ) {
        // The event name joins "pro_loyalty", analyticsName and the account type with no
        // separator, for example "pro_loyalty" + "Dash" + "PRO" gives "pro_loyaltyDashPRO".
        captureDevlyticsUseCase.execute(
            DevlyticsEvent(
                campaignName,
                "proError",
                "pro_loyalty$analyticsName${ProUserProfileManager.getAccountType()}",
                "$dashboardStates | $throwable",
                code
            )
        )
    }
}
