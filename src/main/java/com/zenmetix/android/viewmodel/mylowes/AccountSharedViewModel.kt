package com.zenmetix.android.viewmodel.mylowes

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.analytics.helper.AccountGaugeAnalyticsHelper
import com.zenmetix.android.analytics.helper.customer.AddressAnalyticsHelper
import com.zenmetix.android.analytics.helper.purchase.PaymentInteractionGaugeAnalyticsHelper
import com.zenmetix.android.aux.mobile_check_in.pager.CurbsideRepository
import com.zenmetix.android.aux.mobile_check_in.pager.PickupCardsData
import com.zenmetix.android.aux_account.cache.AccountSharedPreferenceRepository
import com.zenmetix.android.aux_account.data.repository.AddressRepository
import com.zenmetix.android.aux_account.remote.model.commerce.CommerceAddress
import com.zenmetix.android.aux_account.util.ETPushManagerHelper
import com.zenmetix.android.aux_loyalty.remote.repository.LoyaltyRepositoryInterface
import com.zenmetix.android.aux_wallet.data.remote.repository.PaymentMethodRepository
import com.zenmetix.android.aux_wallet.data.uimodel.commerce.CreditCard
import com.zenmetix.android.common_components.addresssearchsort.SortMethods
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.domain.usecase.CaptureDevlyticsUseCase
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.helper.UserType
import com.zenmetix.android.core.json.JsonObjectFactory
import com.zenmetix.android.core.nudata.NuDetectControllerActivityLifecycleCallbacks
import com.zenmetix.android.core.nudata.toolkit.NuDataPayloadGenerator
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remoteconfig.BCPInterface
import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import com.zenmetix.android.core.session.domain.repository.ProfileRepository
import com.zenmetix.android.core.session.domain.usecase.SignOutIdentityTokensUseCase
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.core.utils.SingleLiveEvent
import com.zenmetix.android.feature.account.data.repository.ProOrganizationRepository
import com.zenmetix.android.feature.post_purchase.order.details.model.GuestCheckInDetails
import com.zenmetix.android.feature.post_purchase.order.details.model.NoItemToPickUp
import com.zenmetix.android.feature.post_purchase.util.ReturnUtil
import com.zenmetix.android.sdk.interactors.account.FetchAddressList
import com.zenmetix.android.sdk.interactors.account.FetchCreditCards
import com.zenmetix.android.sdk.network.manager.AccountManager
import com.zenmetix.android.sdk.network.manager.AddressManager
import com.zenmetix.android.sdk.network.manager.CreditCardManagerInterface
import com.zenmetix.android.sdk.repository.Resource
import com.zenmetix.android.sdk.repository.ResourceState
import com.zenmetix.android.util.ETPushManager
import com.zenmetix.android.viewmodel.BaseViewModel
import com.zenmetix.android.feature.loyalty.remote.repository.LoyaltyRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountSharedViewModel @Inject constructor(
    fetchCreditCards: FetchCreditCards,
    fetchAddressList: FetchAddressList,
    bcpInterface: BCPInterface,
    creditCardManager: CreditCardManagerInterface,
    gcpSignOutUseCase: SignOutIdentityTokensUseCase,
    curbsideRepository: CurbsideRepository,
    addressManager: AddressManager,
    addressRepository: AddressRepository,
    paymentMethodRepository: PaymentMethodRepository,
    localRemoteConfig: LocalRemoteConfigImpl,
    loyaltyRepository: LoyaltyRepository,
    captureDevlyticsUseCase: CaptureDevlyticsUseCase,
    @Named("IoDispatcher") ioDispatcher: CoroutineDispatcher,
    accountManager: AccountManager,
    accountSharedPreferenceRepository: AccountSharedPreferenceRepository,
    paymentTabGaugeAnalyticsHelper: PaymentInteractionGaugeAnalyticsHelper,
    accountGaugeAnalyticsHelper: AccountGaugeAnalyticsHelper,
    jsonObjectFactory: JsonObjectFactory,
    etPushManagerHelper: ETPushManagerHelper,
    returnUtil: ReturnUtil,
    profileRepository: ProfileRepository,
    nuDataPayloadGenerator: NuDataPayloadGenerator,
    identityRepository: IdentityRepository,
    nuDetectController: NuDetectControllerActivityLifecycleCallbacks,
    addressAnalyticsHelper: AddressAnalyticsHelper
) : BaseViewModel() {

    inner class FetchCreditCardsObserver : DisposableSingleObserver<List<CreditCard>>() {

        override fun onSuccess(cards: List<CreditCard>) {
            // Sorts the received list in place by nickname before posting, so observers always see
            // cards in nickname order.
            Collections.sort(cards, CreditCard.creditCardNickNameComparator)
            postCreditCards(cards)
        }

        /**
         * A failure is posted as an ERROR resource, which creditCardsLiveData maps to null, the
         * same value it gives while loading.
         */
        override fun onError(e: Throwable) {
            creditCardsState.postValue(Resource(ResourceState.ERROR, null, e))
        }
    }

    inner class FetchAddressesObserver : DisposableSingleObserver<List<CommerceAddress>>() {

        override fun onSuccess(addresses: List<CommerceAddress>) {
            postAddresses(addresses)
        }

        override fun onError(e: Throwable) {
            addressesState.postValue(Resource(ResourceState.ERROR, null, e))
        }
    }

    inner class SignOutUserObserver : DisposableCompletableObserver() {

        /**
         * Success is posted before push is disabled, so observers react to sign-out even if
         * disablePush throws afterwards.
         */
        override fun onComplete() {
            signOutState.postValue(Resource(ResourceState.SUCCESS, true, null))
            ETPushManager.getInstance().disablePush(etPushManagerHelper.getContext())
        }

        override fun onError(e: Throwable) {
            signOutState.postValue(Resource(ResourceState.ERROR, null, e))
        }
    }

    val fetchCreditCards = fetchCreditCards

    val fetchAddressList = fetchAddressList

    val bcpInterface = bcpInterface

    val creditCardManager = creditCardManager

    val signOutUseCase = gcpSignOutUseCase

    val curbsideRepository = curbsideRepository

    val addressRepository = addressRepository

    val paymentMethodRepository = paymentMethodRepository

    val localRemoteConfig = localRemoteConfig

    val captureDevlyticsUseCase = captureDevlyticsUseCase

    val ioDispatcher = ioDispatcher

    val accountManager = accountManager

    val accountGaugeAnalyticsHelper = accountGaugeAnalyticsHelper

    val etPushManagerHelper = etPushManagerHelper

    val returnUtil = returnUtil

    val creditCardsState = MutableLiveData<Resource<List<CreditCard>>>()
    private val creditCardsEvent = SingleLiveEvent<List<CreditCard?>>()
    val creditCardsEventAlias: SingleLiveEvent<List<CreditCard?>> = creditCardsEvent

    val addressesState = MutableLiveData<Resource<List<CommerceAddress>>>()

    val addressesEvent: MutableLiveData<List<CommerceAddress?>> = MutableLiveData()
    val addressesEventAlias: MutableLiveData<List<CommerceAddress?>> = addressesEvent

    private val syncGCP = MutableLiveData<Resource<Boolean?>>()
    private val _emailInvalidEvent = MutableLiveData<Boolean?>()
    val emailInvalidEvent: LiveData<Boolean?> = _emailInvalidEvent

    val signOutState = MutableLiveData<Resource<Boolean?>?>()

    val bottomMenuEvent = MutableLiveData<Boolean?>()
    val bottomMenuEventAlias: MutableLiveData<Boolean?> = bottomMenuEvent

    val gcpUserSignedOut = SingleLiveEvent<Boolean?>()
    val gcpUserSignedOutEventAlias: SingleLiveEvent<Boolean?> = gcpUserSignedOut

    val _dialogState =  MutableLiveData<Boolean>()

    val navigationEvent = SingleLiveEvent<AccountNavigationEvent>()
    val navigationEventAlias: SingleLiveEvent<AccountNavigationEvent> = navigationEvent

    private val proOrgSyncEvent = SingleLiveEvent<Boolean>()
    private var proOrgSyncDisposable: Disposable? = null
    val proOrgSyncEventAlias: SingleLiveEvent<Boolean> = proOrgSyncEvent

    val loyaltyTier = SingleLiveEvent<Any>()

    val devControl = localRemoteConfig

    /**
     * Only a SUCCESS state yields a list; LOADING and ERROR both map to null, so callers cannot
     * tell them apart from this LiveData.
     */
    val creditCardsLiveData: LiveData<List<CreditCard>?> = creditCardsState.map { state ->
        if (state.status == ResourceState.SUCCESS) {
            state.data
        } else {
            null
        }
    }
    /**
     * An error Resource carries null data, so on failure this maps to an empty list rather than
     * null.
     */
    val addressesLiveData: LiveData<List<CommerceAddress>> = addressesState.map { resource ->
        resource.data ?: emptyList()
    }


    var navigatedCardFromWalletFragment: String by mutableStateOf("")
    var bannerTextDuplicateAddress: Int by mutableStateOf(0)
    var ccHomeNavBackSelected = SortMethods.REC_ADD

    val enrollmentChecked = true

    /**
     * Mirrors every non-null enrollment status into the AccountManager singleton for as long as
     * the view model lives; null values are ignored, leaving the previous status in place.
     */
    init {
        viewModelScope.launch {
            LoyaltyRepositoryInterface.enrollmentStatus.collect { isEnrolled ->
                if (isEnrolled != null) {
                    AccountManager.getInstance().updateProLoyaltyEnrolmentStatus(isEnrolled)
                }
            }
        }
    }

    /**
     * Each call starts a new fetch on the IO dispatcher and returns a fresh LiveData that emits a
     * single response.
     */
    fun getPickupCards(): LiveData<ResponseState<PickupCardsData>> {
        return liveData(Dispatchers.IO) {
            val response = curbsideRepository.fetchPickupCards()
            emit(response)
        }
    }

    /**
     * Any role or org type other than the four listed pairs, including unknown values and a user
     * without a pro profile, falls back to GRP_BUYER.
     */
    fun getUserType(): UserType {
        val currentUser = accountManager.proUser ?: return UserType.GRP_BUYER

        return when {
            currentUser.proRole == "admin" &&
                    currentUser.orgProfile.orgType == "ORG" ->
                UserType.ORG_ADMIN

            currentUser.proRole == "admin" &&
                    currentUser.orgProfile.orgType == "GRP" ->
                UserType.GRP_ADMIN

            currentUser.proRole == "buyer" &&
                    currentUser.orgProfile.orgType == "ORG" ->
                UserType.ORG_BUYER

            currentUser.proRole == "buyer" &&
                    currentUser.orgProfile.orgType == "GRP" ->
                UserType.GRP_BUYER
            else -> {
                UserType.GRP_BUYER
            }
        }
    }

    fun isProLoyaltyEnabled(): Boolean{
        return UserManager.isLoggedIn() && bcpInterface.isFeatureEnabled("showProLoyalty")
    }

    val showNewProLogo = bcpInterface.isFeatureEnabled("showNewProLogo")

    /**
     * The order number is decrypted first so it can be compared with the plain order numbers on
     * the pickup cards.
     */
    fun launchCheckInFromDeepLink(encryptedOrderNumber: String) {
        val decryptedOrderNumber = FormatUtility.decrypt(encryptedOrderNumber)
        viewModelScope.launch {
            val pickupCardsResponse = withContext(ioDispatcher) {
                curbsideRepository.fetchPickupCards()
            }
            // A non-Success response posts no navigation event at all, so the deep link silently
            // does nothing.
            if (pickupCardsResponse is Success<PickupCardsData>) {
                val pickupCards = pickupCardsResponse.data.pickupCards
                val returnItems = pickupCardsResponse.data.returnItems
                // Only the first card whose order number matches is used; return items come from
                // the whole response, not just that card.
                val checkInDetails = pickupCards?.find { it.orderNumber == decryptedOrderNumber }?.let {
                    GuestCheckInDetails(
                        orderNumber = it.orderNumber,
                        pickupStore = it.pickupStore,
                        checkInEvent = it.checkInEvent?.name,
                        returnItems = returnUtil.mapToReturnItems(returnItems),
                        pickUpType = it.pickUpType?.name,
                        vehicleDetails = returnUtil.toVehicleDetails(it.vehicle),
                        isGarageRequired = it.isGarageRequired ?: false
                    )
                }
                if (checkInDetails != null) {
                    navigationEvent.postValue(AccountNavigationEvent.NavigateToCheckIn(checkInDetails))
                } else {
                    navigationEvent.postValue(AccountNavigationEvent.NavigateToNoItemToPickUp(NoItemToPickUp(decryptedOrderNumber, true)))
                }
            }
        }
    }

    sealed class AccountNavigationEvent {
        data class NavigateToCheckIn(val checkInDetails: GuestCheckInDetails) : AccountNavigationEvent()
        data class NavigateToNoItemToPickUp(val orderInfo: NoItemToPickUp) : AccountNavigationEvent()
    }

    /**
     * Disposes both interactors so pending fetches stop posting into this view model after it is
     * cleared.
     */
    override fun onCleared() {
        fetchCreditCards.dispose()
        fetchAddressList.dispose()
        proOrgSyncDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Sets value directly, so this must run on the main thread; the RxJava observers reach it on
     * the main thread.
     */
    fun postAddresses(addresses: List<CommerceAddress>) {
        addressesState.value = Resource<List<CommerceAddress>>(ResourceState.SUCCESS, addresses, null)
    }

    fun updateAddresses(addresses: List<CommerceAddress>) = postAddresses(addresses)

    fun updateCreditCards(cards: List<CreditCard>) = postCreditCards(cards)

    /**
     * Uses setValue, so this must be called on the main thread, unlike the postValue calls in the
     * error paths.
     */
    fun postCreditCards(cards: List<CreditCard>) {
        creditCardsState.value = Resource<List<CreditCard>>(ResourceState.SUCCESS, cards, null)
    }


        /**
         * Plain concatenation: the key must supply any separator the base URL lacks.
         */
        fun getRemoteString(key: String) : String{
            return CoreRemoteUtils.baseUrl + key
        }

        fun isProUserLoggedIn() = UserManager.isLoggedIn() && AccountManager.getInstance().proUser != null

    /** The pickup cards while the user has an order to pick up, else null. */
    fun getMobileCheckInLiveData(): LiveData<PickupCardsData?> =
        getPickupCards().map { response -> (response as? Success)?.data?.takeIf { !it.pickupCards.isNullOrEmpty() } }

    /**
     * With GCP sign-in on (the remote flag and the local preference) the addresses come from the
     * address service, else from the legacy address service.
     */
    fun getAddresses() {
        val config = bcpInterface as LowesRemoteConfig
        if (config.isFeatureEnabled("enableGCPAuth") && config.localConfig.preferences.getBoolean("use_gcp_authentication", false)) {
            addressRepository.getAddresses().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(FetchAddressesObserver())
        } else {
            fetchAddressList.execute(FetchAddressesObserver())
        }
    }

    fun loadCreditCards() {
        // Loading is set synchronously before either fetch starts, so creditCardsLiveData maps to
        // null until a result arrives.
        creditCardsState.value = Resource<List<CreditCard>>(ResourceState.LOADING)

        // The cast assumes the injected BCPInterface is a LowesRemoteConfig; any other
        // implementation throws ClassCastException here, after Loading has already been posted.
        val isGCPEnabled = bcpInterface as LowesRemoteConfig
        // GCP payments need both remote flags and the local "use_gcp_authentication" preference,
        // which defaults to false, so a missing preference keeps the legacy fetchCreditCards path.
        val enableGCPPayments = isGCPEnabled.isFeatureEnabled("enableGCPPayment") && isGCPEnabled.isFeatureEnabled(
            "enableGCPAuth") && isGCPEnabled.localConfig.preferences.getBoolean("use_gcp_authentication", false)

        if(enableGCPPayments){
            val creditCard =  paymentMethodRepository.getCreditCards()
            creditCard.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(FetchCreditCardsObserver())
        }else{
            val creditCardObserver = FetchCreditCardsObserver()
            fetchCreditCards.execute(creditCardObserver)
        }

    }

    /**
     * Each call replaces the previous subscription, which is disposed when the view model is
     * cleared, and every emitted profile update posts true.
     */
    @VisibleForTesting
    fun subscribeToPROOrgSync() {
        proOrgSyncDisposable?.dispose()
        proOrgSyncDisposable = ProOrganizationRepository.updatedOrgProfile.subscribe {
            proOrgSyncEvent.postValue(true)
        }
    }

}
