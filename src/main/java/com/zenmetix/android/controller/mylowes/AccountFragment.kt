package com.zenmetix.android.controller.mylowes

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.zenmetix.android.R
import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.InboxAnalytics
import com.zenmetix.android.analytics.helper.customer.ProQrAnalyticsHelper
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import com.zenmetix.android.aux.mobile_check_in.MobileCheckInEnabledUseCase
import com.zenmetix.android.aux.mobile_check_in.Vehicles
import com.zenmetix.android.aux_account.analytics.AccountAnalyticsHelper
import com.zenmetix.android.aux_account.util.SynchronyUtils
import com.zenmetix.android.aux_mylist.analytics.MyListAnalyticsHelper
import com.zenmetix.android.aux_pro.proid.views.ProIdBottomSheetFragment
import com.zenmetix.android.controller.base.BaseFragment
import com.zenmetix.android.controller.help.HelpActivity
import com.zenmetix.android.controller.rebatecenter.RebateActivity
import com.zenmetix.android.core.bottomnavigation.launchActivity
import com.zenmetix.android.core.cache.SharedPreferencesRepository
import com.zenmetix.android.core.customviews.LowesAlertView
import com.zenmetix.android.core.customviews.LowesInfoBannerView
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.dagger.presentation.ViewModelFactory
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.domain.usecase.DevlyticsEvent
import com.zenmetix.android.core.helper.ProUserProfileManager
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.helper.UserType
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.core.logger.Log
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remoteconfig.BCPInterface
import com.zenmetix.android.core.session.ProfileViewModel
import com.zenmetix.android.core.session.data.repository.AudienceRepository
import com.zenmetix.android.core.session.domain.model.UserSyncProfile
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import com.zenmetix.android.core.utils.AccountNavigator
import com.zenmetix.android.core.utils.DeepLinkUtil
import com.zenmetix.android.feature.account.viewmodel.MyAccountViewModel
import com.zenmetix.android.feature.post_purchase.order.details.model.NoItemToPickUp
import com.zenmetix.android.feedback.presentation.SurveyFragment
import com.zenmetix.android.sdk.network.manager.AccountManager
import com.zenmetix.android.sdk.network.manager.AddressManager
import com.zenmetix.android.sdk.network.util.ServiceStatus
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager
import com.zenmetix.android.sdk.repository.Resource
import com.zenmetix.android.sdk.repository.ResourceState
import com.zenmetix.android.util.BoldSpan
import com.zenmetix.android.util.ConnectionUtils
import com.zenmetix.android.util.ToolbarManager
import com.zenmetix.android.view.StyledTextView
import com.zenmetix.android.viewmodel.mylowes.AccountSharedViewModel
import com.zenmetix.android.viewmodel.mylowes.PKCEAuthViewModel
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import retrofit2.HttpException

class AccountFragment : BaseFragment(), Injectable {
    private lateinit var accountProHeader: ConstraintLayout
    private lateinit var accountProWelcome: TextView
    private lateinit var accountProType: TextView
    private lateinit var accountProEmail: TextView
    private lateinit var accountWelcome: TextView
    private lateinit var accountInbox: ConstraintLayout
    private lateinit var securityCentre: AppCompatTextView
    private lateinit var installationServices: AppCompatTextView

    private lateinit var inboxCounter: TextView
    private lateinit var optionRebates: StyledTextView
    private lateinit var optionGiftCard: StyledTextView
    private lateinit var accountAddressAlert: LowesAlertView

    private lateinit var crossShopperLayout: LinearLayout
    private lateinit var crossShopperBanner: LowesInfoBannerView
    private lateinit var accountProfileAlert: LowesAlertView
    private lateinit var accountManageOrganization: AppCompatTextView
    private lateinit var accountManageGroups: AppCompatTextView
    private lateinit var accountTaxExemptions: AppCompatTextView
    private lateinit var wallet: AppCompatTextView
    private lateinit var proLoyaltyId: ConstraintLayout
    private lateinit var accountMVProLoyaltyProgram: StyledTextView
    private lateinit var accountMyLowesProLogo: ImageView
    private lateinit var svAccount: ScrollView
    private lateinit var clLoyaltyProgress: ConstraintLayout
    private lateinit var manageUserTv: AppCompatTextView
    private lateinit var catalogTv: AppCompatTextView
    private lateinit var accountVPDQuotes: AppCompatTextView
    private lateinit var accountBuyAgain: AppCompatTextView
    private var firstLoad = false

    @Inject
    lateinit var inboxAnalytics: InboxAnalytics

    @Inject
    lateinit var accountNavigator: AccountNavigator

    @Inject
    lateinit var identityRepository: IdentityRepository

    @Inject
    lateinit var sharedPreferencesRepository: SharedPreferencesRepository

    @Inject
    internal lateinit var sharedPreferencesManager: SharedPreferencesManager

    @Inject
    lateinit var mobileCheckInEnabledUseCase: MobileCheckInEnabledUseCase

    @Inject
    lateinit var audienceRepository: AudienceRepository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var accountSharedViewModel: AccountSharedViewModel
    lateinit var profileViewModel: ProfileViewModel
    var addressStatus: ServiceStatus = ServiceStatus.NOT_REQUESTED
    var creditCardStatus: ServiceStatus = ServiceStatus.NOT_REQUESTED

    @Inject
    lateinit var myListAnalyticsHelper: MyListAnalyticsHelper

    val accountManager: AccountManager = AccountManager.getInstance()

    var addressManager: AddressManager? = AddressManager.getInstance()

    private val connectionUtils: ConnectionUtils by lazy {
        ConnectionUtils(context)
    }

    private val pkceAuthViewModel: PKCEAuthViewModel by viewModels {
        viewModelFactory
    }

    private val myAccountViewModel: MyAccountViewModel by viewModels {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity, so they are shared with the host and
        // survive view recreation. This needs an attached activity, because the lateinit fields
        // are set only here.
        activity?.apply {
            accountSharedViewModel = ViewModelProvider(this, viewModelFactory).get(
                AccountSharedViewModel::class.java
            )
            profileViewModel = ViewModelProvider(this, viewModelFactory).get(
                ProfileViewModel::class.java
            )
        }
        setHasOptionsMenu(true)
        // Addresses and cards are requested in onCreate, so they load once per fragment instance
        // and not on every view recreation.
        fetchAddresses()
        fetchCreditCards()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val supportActionBar = baseActivity?.supportActionBar
        supportActionBar?.show()
        baseActivity?.clearTitle()
        baseActivity?.setTitle(getString(R.string.accountSmallTitle))
        menu.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        accountSharedViewModel.addressesLiveData.observe(viewLifecycleOwner) { addresses ->
            notifyModelChanged()

            // Pro users never get the address alert or badge update. They still get
            // notifyModelChanged above.
            if (UserManager.isProUser()) return@observe

            // Elvis binds tighter than &&, so a null list counts as not empty. The alert shows
            // only for a known empty list when the preference also allows it.
            val isEmpty = addresses?.isEmpty() ?: false && sharedPreferencesRepository.shouldShowAddressAlert()
            accountAddressAlert.visibility = if (isEmpty) View.VISIBLE else View.GONE
            toggleAccountBadges(isEmpty)
            if (isEmpty) {
                val addressAlertText = getText(R.string.accountAddressAlert) as SpannedString
                accountAddressAlert.setAlertText(getSpannedText(addressAlertText))
            }
        }
        accountSharedViewModel.creditCardsLiveData.observe(viewLifecycleOwner) {
            notifyModelChanged()
        }
        // Only SUCCESS and ERROR change creditCardStatus. Loading and other states are ignored
        // here.
        accountSharedViewModel.creditCardsState.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                ResourceState.SUCCESS -> {
                    creditCardStatus = ServiceStatus.SUCCESS
                    notifyModelChanged()
                }
                ResourceState.ERROR -> {
                    resource?.error?.let { handleGCPPaymentErrorResponse(it) }
                }
                else -> {}
            }
        }
        accountSharedViewModel.signOutState.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                ResourceState.SUCCESS -> {
                    hideProgressIndicator()
                    // After a successful identity sign-out the local account session is cleared
                    // too. The state is then moved out of SUCCESS, so this branch does not run
                    // again when the observer re-attaches.
                    signOutFromWCSAccount()
                    accountSharedViewModel.signOutState.value = Resource(ResourceState.COMPLETE)
                    audienceRepository.clearAudiences()
                    // The primary-address migration flag is reset, so the next user to sign in is
                    // treated as not yet migrated.
                    myAccountViewModel.sharedPreferencesRepository.editor
                        .putBoolean("isUserMigratedForPrimaryAddress", false).commit()
                }
                ResourceState.ERROR -> {
                    onErrorSignOut()
                }
                ResourceState.LOADING -> {
                    showProgressIndicator()
                }
                else -> {}
            }
        }
        profileViewModel.userProfileState.observe(viewLifecycleOwner) { response ->
            if (response is Success<*>) {
                // A Success here is assumed to carry a UserSyncProfile, and the header is
                // refreshed from it.
                val syncProfile: UserSyncProfile = response.data as UserSyncProfile
                updateAccountHeader(syncProfile.firstName, syncProfile.customerType, syncProfile.emailAddress)
            }
        }
        accountAddressAlert.setAlertClickListener(object : LowesAlertView.OnAlertClickListener {
            override fun onAlertClicked() {
                navigateToAddressesFragment()
            }
        })
        accountAddressAlert.setAlertDismissListener(object : LowesAlertView.OnAlertDismissListener {
            override fun onAlertDismiss() {
                val editor = sharedPreferencesRepository.editor
                editor.putLong("addressAlertDismissedTimestamp", System.currentTimeMillis()).commit()
                // Dismissing the address alert also turns off the account badge set by
                // toggleAccountBadges.
                editor.putBoolean("showAccountBadge", false).commit()
            }
        })
        accountSharedViewModel.addressesState.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                ResourceState.SUCCESS -> {
                    addressStatus = ServiceStatus.SUCCESS
                    notifyModelChanged()
                }
                ResourceState.ERROR -> {
                    resource?.error?.let { handleGCPAddressErrorResponse(it) }
                }
                else -> {}
            }
        }
        accountProfileAlert.setAlertDismissListener(object : LowesAlertView.OnAlertDismissListener {
            override fun onAlertDismiss() {
                // Dismissal is stored, so the profile alert stays hidden on later visits.
                sharedPreferencesRepository.editor.putBoolean("showProfileAlert", false).commit()
                accountProfileAlert.visibility = View.GONE
            }
        })

        hideLoyaltyDeeplinkProgress(accountSharedViewModel.isProLoyaltyEnabled())
    }

    private fun handleLoyaltyDeepLink() {
        val activity = activity as? AccountActivity ?: return
        val deeplinkUri = activity.intent.data
        if (deeplinkUri?.path == "/account/mvp/pro/dashboard" && activity.myAccountViewModel.isLoyaltyProgramEnabled()) {
            // Clearing the intent data makes the loyalty deep link fire once. Without it, any
            // later onCreateView on the same activity, such as the tablet re-attach, would launch
            // the loyalty screen again.
            activity.intent.data = null
            launchActivity(activity, Intents.LOYALTY.createIntent())
        }
    }

    private fun hideLoyaltyDeeplinkProgress(isEnable: Boolean) {
        val activity = activity as? AccountActivity ?: return
        val deeplinkUri = activity.intent.data
        // Visibility is changed only when the activity was opened through the loyalty dashboard
        // link. Otherwise the views keep their current state.
        if (deeplinkUri?.path != "/account/mvp/pro/dashboard") return

        // When loyalty is disabled, the progress screen shown for the deep link is replaced with
        // the normal account content, because no loyalty screen will be launched.
        if (!isEnable) {
            svAccount.visibility = View.VISIBLE
            clLoyaltyProgress.visibility = View.GONE
        }
    }

    private fun showLoyaltyDeeplinkProgress() {
        val activity = activity as? AccountActivity ?: return
        val deeplinkUri = activity.intent.data
        // With the loyalty deep link and loyalty enabled, only the progress view is shown while
        // the loyalty screen opens. In every other case the normal scroll content is shown.
        if (deeplinkUri?.path == "/account/mvp/pro/dashboard" && activity.accountSharedViewModel.isProLoyaltyEnabled()) {
            svAccount.visibility = View.GONE
            clLoyaltyProgress.visibility = View.VISIBLE
        } else {
            svAccount.visibility = View.VISIBLE
            clLoyaltyProgress.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the mobile check-in subscription started from refreshView.
        mobileCheckInEnabledUseCase.dispose()
    }

    override fun onConfigurationChangedResumed(newConfig: Configuration) {
        // On tablets, detach and re-attach this fragment so it is recreated for the new configuration
        if (isTablet) {
            // On tablets the fragment is re-attached in one transaction, so its view is rebuilt
            // for the new configuration.
            fragmentManager?.let { fragHolder ->
                fragHolder.beginTransaction()?.apply {
                    this.detach(this@AccountFragment)
                    this.attach(this@AccountFragment)
                    this.commit()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.fragment_my_account, container, false)
        accountProHeader = layout.findViewById<View>(R.id.account_pro_header) as ConstraintLayout
        accountProWelcome = layout.findViewById<View>(R.id.account_pro_welcome) as TextView
        accountProType = layout.findViewById<View>(R.id.account_type) as TextView
        accountProEmail = layout.findViewById<View>(R.id.account_email) as TextView
        accountWelcome = layout.findViewById<View>(R.id.account_welcome) as TextView
        accountInbox = layout.findViewById<View>(R.id.message_center) as ConstraintLayout
        securityCentre = layout.findViewById<View>(R.id.security_center) as AppCompatTextView
        installationServices = layout.findViewById<View>(R.id.installation_services) as AppCompatTextView

        inboxCounter = layout.findViewById<View>(R.id.inboxCounter) as TextView
        optionGiftCard = layout.findViewById<View>(R.id.account_gift_cards) as StyledTextView
        accountAddressAlert = layout.findViewById<View>(R.id.account_address_alert) as LowesAlertView
        crossShopperLayout = layout.findViewById<View>(R.id.cross_shopper_layout) as LinearLayout
        crossShopperBanner = layout.findViewById<View>(R.id.cross_shopper_banner_view) as LowesInfoBannerView
        accountProfileAlert = layout.findViewById<View>(R.id.account_profile_alert) as LowesAlertView
        optionRebates = layout.findViewById<View>(R.id.account_rebates) as StyledTextView
        accountManageOrganization = layout.findViewById<View>(R.id.account_manage_organization) as AppCompatTextView
        accountManageGroups = layout.findViewById<View>(R.id.account_manage_groups) as AppCompatTextView
        accountTaxExemptions = layout.findViewById<View>(R.id.account_tax_exemptions) as AppCompatTextView
        wallet = layout.findViewById<View>(R.id.wallet) as AppCompatTextView
        proLoyaltyId = layout.findViewById<View>(R.id.pro_loyalty_id) as ConstraintLayout
        accountMVProLoyaltyProgram = layout.findViewById<View>(R.id.account_pro_loyalty_program) as StyledTextView
        accountMyLowesProLogo = layout.findViewById<ImageView>(R.id.account_mylowes_pro_logo)!!
        svAccount = layout.findViewById<ScrollView>(R.id.sv_account)!!
        clLoyaltyProgress = layout.findViewById<ConstraintLayout>(R.id.cl_loyalty_Progress)!!
        manageUserTv = layout.findViewById<View>(R.id.account_manage_user) as AppCompatTextView
        catalogTv = layout.findViewById<View>(R.id.account_catalog) as AppCompatTextView
        accountVPDQuotes = layout.findViewById<View>(R.id.account_vpd_quotes) as AppCompatTextView
        accountBuyAgain = layout.findViewById<View>(R.id.account_buy_again) as AppCompatTextView

        manageUserTv.setOnClickListener { onManageUserClick() }
        catalogTv.setOnClickListener { onCatalogClick() }

        wallet.setOnClickListener { onWallet() }
        securityCentre.setOnClickListener { onSecurityCenter() }
        installationServices.setOnClickListener { onInstallationServices() }

        optionGiftCard.setOnClickListener { onGiftCards() }
        optionRebates.setOnClickListener { onRebates() }

        accountManageOrganization.setOnClickListener { onManageOrganization() }

        accountManageGroups.setOnClickListener { onManageGroupsClick() }

        accountTaxExemptions.setOnClickListener { onTaxExemptionsClick() }

        accountMVProLoyaltyProgram.setOnClickListener { onMVProLoyaltyProgram() }
        proLoyaltyId.setOnClickListener { onNavigateLoyaltyId() }

        accountVPDQuotes.setOnClickListener { onClickVPDQuote() }
        accountBuyAgain.setOnClickListener { onClickBuyAgain() }
        layout.findViewById<View>(R.id.account_order_history)?.setOnClickListener { onOrderHistory() }
        layout.findViewById<View>(R.id.account_lists)?.setOnClickListener { onLists() }
        layout.findViewById<View>(R.id.account_sign_out)?.setOnClickListener { onSignOut() }

        layout.findViewById<View>(R.id.account_addresses)?.setOnClickListener { onAddresses() }
        layout.findViewById<View>(R.id.account_help)?.setOnClickListener { onHelp() }
        layout.findViewById<View>(R.id.account_card_services)?.setOnClickListener { onCardServices() }

        layout.findViewById<View>(R.id.survey_button)?.setOnClickListener { onSurvey() }

        layout.findViewById<View>(R.id.survey_banner)?.setOnClickListener { onSurvey() }

        layout.findViewById<View>(R.id.survey_card)?.setOnClickListener { onSurvey() }

        layout.findViewById<View>(R.id.survey_link)?.setOnClickListener { onSurvey() }

        arguments?.let {
            // The deep-link check-in runs only when the caller asked for it through newInstance.
            val isDeepLinkUser = it.getBoolean(IS_DEEPLINK_USER, false)
            val orderNumber = it.getString(ORDER_NUMBER, "")
            if (isDeepLinkUser) {
                accountSharedViewModel.launchCheckInFromDeepLink(orderNumber)
            }
        }

        refreshView()

        val accountLists = layout.findViewById<View>(R.id.account_lists) as StyledTextView
        // The external-link icon variant depends on whether a pro user is signed in.
        if (accountSharedViewModel.isProUserLoggedIn()) {
            accountLists.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_link_external_black,
                0,
                0,
                0
            )
        } else {
            accountLists.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_link_external_white,
                0,
                0,
                0
            )
        }

        securityCentre.visibility =
            if (accountSharedViewModel.localRemoteConfig.getBoolean("showSecurityMFA")) View.VISIBLE else View.GONE

        if (BCPInterface.getInstance().getBoolean("showMessageCenter")) {
            // firstLoad is set only when the message center is enabled.
            firstLoad = true
            accountInbox.visibility = View.VISIBLE
        } else {
            accountInbox.visibility = View.GONE
        }

        if (BCPInterface.getInstance().getBoolean("giftCardsEnabled").not()) {
            optionGiftCard.visibility = View.GONE
        }

        // The profile alert shows only when the user has no phone number and has not dismissed it.
        // The preference defaults to showing.
        if (accountManager.currentUser.phoneNumber.isEmpty() && sharedPreferencesRepository.preferences.getBoolean(
                "showProfileAlert",
                true
            )
        ) {
            accountProfileAlert.visibility = View.VISIBLE
        }
        // Pro users see organization management and may see the Pro ID, but not rebates. Non-pro
        // users see the reverse.
        if (accountSharedViewModel.isProUserLoggedIn()) {
            optionRebates.visibility = View.GONE
            accountManageOrganization.visibility = View.VISIBLE
            proLoyaltyId.visibility = if (accountSharedViewModel.localRemoteConfig
                .getBoolean("showProID")
            ) View.VISIBLE else View.GONE
        } else {
            optionRebates.visibility = View.VISIBLE
            accountManageOrganization.visibility = View.GONE
        }

        if (UserManager.isCrossShopper()) {
            crossShopperBanner.visibility = View.VISIBLE
            crossShopperBanner.showBanner(BCPInterface.getInstance().getCrossShopperMessage()) {
                context?.let {
                    val intent = accountNavigator.getCrossShopperIntent(it,
                        accountManager.currentUser.emailAddress, "")
                    intent?.let {
                        // The result is delivered to the activity, not to this fragment.
                        activity?.startActivityForResult(intent, 1011)
                    }
                }
            }
        }

        accountSharedViewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is AccountSharedViewModel.AccountNavigationEvent.NavigateToCheckIn -> {
                    val checkInDetails = event.checkInDetails
                    val guestCheckInIntent = Intents.OrderCheckIn.createIntent(
                        orderNumber = checkInDetails.orderNumber,
                        orderType = checkInDetails.orderType,
                        deliveryStoreName = checkInDetails.deliveryStoreName,
                        storeNumber = checkInDetails.storeNumber,
                        source = PAGE_ACCOUNT,
                        vehicle = Vehicles(checkInDetails.vehicles),
                        pickupStoreName = checkInDetails.pickupStoreName,
                        tenderType = checkInDetails.tenderType,
                        isGuest = true
                    )
                    context?.let { ctx -> launchActivity(ctx, guestCheckInIntent) }
                    // The account activity finishes after launching guest check-in, so Back does
                    // not return to the account screen.
                    activity?.finish()
                }
                is AccountSharedViewModel.AccountNavigationEvent.NavigateToNoItemToPickUp -> {
                    val orderInfo = event.orderInfo
                    context?.let { ctx ->
                        val data = NoItemToPickUp(
                            storeNumber = orderInfo.storeNumber,
                            orderNumber = orderInfo.orderNumber
                        )
                        val intent = Intents.POST_PURCHASE.createNoItemToPickUpIntent(data)
                        launchActivity(ctx, intent)
                    }
                    // Same as check-in: the account screen is finished behind the
                    // no-item-to-pick-up screen.
                    activity?.finish()
                }
                else -> {}
            }
        }

        accountMVProLoyaltyProgram.visibility = if (myAccountViewModel.showLoyaltyProgram) View.VISIBLE else View.GONE

        handleLoyaltyDeepLink()

        return layout
    }

    override fun onResume() {
        super.onResume()
        showLoyaltyDeeplinkProgress()
        val showLoyaltyProgram = accountSharedViewModel.isProLoyaltyEnabled()
        // Loyalty visibility is re-read on resume, replacing the value set in onCreateView.
        accountMVProLoyaltyProgram.visibility = if (showLoyaltyProgram) View.VISIBLE else View.GONE
        val arrayAudience = accountSharedViewModel.localRemoteConfig.getBuyItAgainConfig().getAudiences()
        // Buy It Again shows only when the user's audience type is in the configured audience
        // list. This is recomputed on every resume.
        accountBuyAgain.visibility = if (arrayAudience.contains(UserManager.getAudienceType())) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        accountSharedViewModel.isProLoyaltyEnabled()

        accountManageGroups.visibility =
            if (accountSharedViewModel.getUserType() === UserType.ORG_ADMIN) View.VISIBLE else View.GONE

        // Tax exemptions and manage users are shown to organization and group admins. Manage
        // groups, above, is shown to organization admins only.
        accountTaxExemptions.visibility =
            if (accountSharedViewModel.getUserType().let { it === UserType.ORG_ADMIN || it === UserType.GRP_ADMIN }) View.VISIBLE else View.GONE

        manageUserTv.visibility =
            if (accountSharedViewModel.getUserType().let { it === UserType.ORG_ADMIN || it === UserType.GRP_ADMIN }) View.VISIBLE else View.GONE

        catalogTv.visibility = if (UserManager.isProUser()) View.VISIBLE else View.GONE
    }

    fun refreshView() {
        // The header and check-in are updated only for authenticated users. Otherwise the views
        // keep their layout defaults.
        if (accountManager.isAuthenticated()) {
            updateAuthorizedView()
            // Mobile check-in is checked only on phones.
            if (!isTablet) {
                checkMobileCheckInEnabled()
            }
        }
    }

    private fun updateAuthorizedView() {
        val currentUser = accountManager.currentUser
        updateAccountHeader(
            currentUser.firstName,
            currentUser.customerType,
            currentUser.emailAddress
        )
    }

    private fun updateAccountHeader(
        firstName: String?,
        customerType: String?,
        emailAddress: String?
    ) {
        // Pro users get the pro header with email, type and logo. Others get only the plain
        // welcome line.
        if (UserManager.isProUser()) {
            accountWelcome.visibility = View.GONE
            accountProHeader.visibility = View.VISIBLE
            accountProWelcome.text = getString(R.string.accountWelcome, firstName)
            accountProEmail.text = emailAddress
            accountProType.text = customerType

            accountMyLowesProLogo.setImageResource(
                if (accountSharedViewModel.showNewProLogo) R.drawable.ic_pro_logo_24dp else R.drawable.ic_pro_logo_header_24dp
            )
        } else {
            accountProHeader.visibility = View.GONE
            accountWelcome.visibility = View.VISIBLE
            accountWelcome.text = getString(R.string.accountWelcome, firstName)
        }
    }

    private fun checkMobileCheckInEnabled() {
        mobileCheckInEnabledUseCase.execute(object : DisposableSingleObserver<Boolean>() {
            override fun onSuccess(isMobileCheckInEnabled: Boolean) {
                Log.debug(
                    TAG,
                    "Mobile CheckIn :: enabled $isMobileCheckInEnabled"
                )
                if (isMobileCheckInEnabled) {
                    // The check-in container is shown only while check-in data exists. The
                    // observer is tied to the view lifecycle, so it is removed with the view.
                    val layoutCheckin = view?.findViewById<FrameLayout>(R.id.layout_checkin)
                    accountSharedViewModel.getMobileCheckInLiveData().observe(viewLifecycleOwner) { checkInData ->
                        layoutCheckin?.visibility = if (checkInData == null) View.GONE else View.VISIBLE
                    }
                }
            }

            override fun onError(e: Throwable) {
                Log.error(TAG, "Error mobileCheckInEnabled : $e")
            }

        }, null)
    }

    private fun onInstallationServices() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = ToolbarManager.getInstallationServiceUri()
        context?.let {
            launchActivity(it, intent)
        }
    }

    private fun onSignOut() {
        // Signing out needs a connection. When offline, the user sees a connection dialog and
        // stays signed in.
        if (connectionUtils.isOnline) {
            // Identity users sign out through the use case, which drives signOutState. Other users
            // only get the local account sign-out, with no progress indicator.
            if (identityRepository.isIdentityUserLoggedIn()) {
                accountSharedViewModel.apply {
                    signOutState.value = Resource(ResourceState.LOADING)
                    signOutUseCase.execute(SignOutUserObserver())
                }
            } else {
                signOutFromWCSAccount()
            }
        } else {
            context?.let { ConnectionUtils.showConnectionDialog(it) }
        }
    }

    private fun signOutFromWCSAccount() {
        AccountManager.getInstance().signOut()
    }

    /**
     * Show snackbar with appropriate message for error signing out
     */
    private fun onErrorSignOut() {
        hideProgressIndicator()
        showErrorSnackBar()
        // The state is moved on from ERROR, so the error snackbar is not shown again when the
        // observer re-attaches.
        accountSharedViewModel.signOutState.value = Resource(ResourceState.COMPLETE)
    }

    private fun showErrorSnackBar() {
        var snackbar: Snackbar? = null
        view?.let {
            snackbar = Snackbar.make(it, getString(R.string.logout_network_failure), Snackbar.LENGTH_LONG)
            snackbar!!.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)
        }
        // The snackbar is moved to the top and pushed below the toolbar by its height, so it does
        // not cover the action bar.
        val params = snackbar?.view?.layoutParams as CoordinatorLayout.LayoutParams
        params.gravity = Gravity.TOP
        params.setMargins(0, getToolBarHeight(), 0, 0)
        snackbar!!.show()
    }

    private fun getToolBarHeight(): Int {
        val attrs = intArrayOf(R.attr.actionBarSize)
        val tV = context?.obtainStyledAttributes(attrs)
        // Falls back to 0 when there is no context or the attribute is missing, so the snackbar
        // sits at the very top.
        val dimension = tV?.getDimensionPixelSize(0, 0) ?: 0
        // The TypedArray is recycled once the single dimension has been read.
        tV?.recycle()
        return dimension
    }

    fun fetchAddresses() {
        // The status is set before the request, so navigateToAddressesFragment sees IN_FLIGHT
        // rather than a stale ERROR.
        addressStatus = ServiceStatus.IN_FLIGHT
        accountSharedViewModel.getAddresses()
    }

    fun fetchCreditCards() {
        // Pro users with pro payment methods enabled skip the card request entirely and are marked
        // successful at once.
        if (UserManager.isProUser() && accountSharedViewModel.localRemoteConfig
                .getBoolean("showProPaymentMethods")
        ) {
            creditCardStatus = ServiceStatus.SUCCESS
        } else {
            // The status is set to IN_FLIGHT and announced before the request starts, so observers
            // can show a loading state.
            creditCardStatus = ServiceStatus.IN_FLIGHT
            notifyModelChanged()
            accountSharedViewModel.loadCreditCards()
        }
    }

    fun handleGCPAddressErrorResponse(throwable: Throwable) {
        // A 404 means the user has no addresses. It is treated as success with an empty list, so
        // the observers still run and can show the empty-address alert.
        if (throwable is HttpException && throwable.code() == 404) {
            // No address is present, return an empty address list
            addressStatus = ServiceStatus.SUCCESS
            accountSharedViewModel.postAddresses(emptyList())
        } else {
            addressStatus = ServiceStatus.ERROR
            // On any other error the badge preference is cleared, so a failed load never leaves
            // the badge set.
            toggleAccountBadges(false)
            notifyModelChanged()
        }
    }

    fun handleGCPPaymentErrorResponse(throwable: Throwable) {
        // A 404 means the user has no payment methods. It is reported as success with an empty
        // list instead of as an error.
        if (throwable is HttpException && throwable.code() == 404) {
            // No payment method is present, return an empty credit card list
            creditCardStatus = ServiceStatus.SUCCESS
            accountSharedViewModel.postCreditCards(emptyList())
        } else {
            creditCardStatus = ServiceStatus.ERROR
            notifyModelChanged()
        }
    }

    fun toggleAccountBadges(enable: Boolean) {
        sharedPreferencesRepository.editor.putBoolean("showAccountBadge", enable).commit()
    }

    private fun onAddresses() {
        navigateToAddressesFragment()
    }

    private fun navigateToAddressesFragment() {
        // Pro users open a separate addresses screen; others the addresses fragment once their
        // addresses have loaded, or a new load after an error.
        if (accountSharedViewModel.isProUserLoggedIn()) {
            context?.let { launchActivity(it, accountNavigator.getAddressesIntent(it)) }
        } else if (addressStatus === ServiceStatus.SUCCESS) {
            activateNewFragment(AddressFrag())
        } else if (addressStatus === ServiceStatus.ERROR) {
            fetchAddresses()
        }
    }

    private fun onCardServices() {
        // Pro users go to the business credit page. Others go to card services, using the UAT
        // environment when that dev switch is on.
        if (accountSharedViewModel.isProUserLoggedIn()) {
            val uri: Uri? =
                Uri.parse("https://shop.example/l/Credit/business-credit-center?int_cmp=landing:C:Credit:Other:For_Your_Business")
            showPageInHtmlBrowser(uri)
        } else {
            activity?.let { activity ->
                val remoteValue = accountSharedViewModel.devControl
                    .isEnabled(SwitchDevControl.ENABLE_SYNCHRONY_UAT_ENV)
                SynchronyUtils.openCardServices(
                    remoteValue,
                    activity
                )
            }
        }
    }

    private fun onWallet() {
        context?.let { launchActivity(it, Intents.CUSTOMERWALLET.createIntent()) }
    }

    private fun onSecurityCenter() {
        context?.let { context ->
            launchActivity(context, Intents.SECURITY_CENTRE.createIntent())
        }
    }

    private fun onGiftCards() {
        val giftCardUri = Uri.parse("https://shop.example/l/gift-cards.html")
        showPageInHtmlBrowser(giftCardUri)
    }

    private fun onRebates() {
        context?.let { RebateActivity.start(it) }
    }

    private fun onHelp() {
        context?.let { HelpActivity.startFromLeftNav(it) }
    }

    private fun onLists() {
        context?.let { launchActivity(it, Intents.MyList.createListsIntent()) }
        myListAnalyticsHelper.trackListsClick()
    }

    private fun onOrderHistory() {
        context?.let { launchActivity(it, Intents.POST_PURCHASE.createOrderHistoryIntent(false)) }
    }

    private fun onManageOrganization() {
        context?.let {
            launchActivity(it, accountNavigator.getManageOrganizationIntent(it))
        }
    }

    private fun onNavigateLoyaltyId() {
        // A missing organization id or commerce ID starts the login flow again and records a
        // diagnostic event, instead of showing the Pro ID sheet.
        if (ProUserProfileManager.getOrganizationId().isEmpty() || UserManager.authUser.commerceID.isEmpty()) {
            pkceAuthViewModel.startAuthFlow("Login", false)
            val profileOrgId = ProUserProfileManager.getOrganizationId()
            val authUserIdentityId = UserManager.authUser.commerceID
            val errorMsg = "PRO_USER_ORGANIZATION_ID: $profileOrgId IDENTITY_ID: $authUserIdentityId"
            val devlyticsEvent = DevlyticsEvent(
                "organizationProError", "proError", "pro_id",
                errorMsg, "empty_organization_identity_id")
            accountSharedViewModel.captureDevlyticsUseCase.capture(devlyticsEvent)
        } else {
            ProIdBottomSheetFragment.newInstance(ProQrAnalyticsHelper.ProQrPageInvoker.ACCOUNT)
                .show(childFragmentManager, "ProIdBottomSheetFragment")
        }
    }

    private fun onMVProLoyaltyProgram() {
        context?.let {
            launchActivity(it, Intents.LOYALTY.createIntent())
        }
    }

    private fun onClickBuyAgain() {
        AccountAnalyticsHelper.trackBuyItAgainClick()

        val gaugeVariableMap = GaugeVariableMap()
        GaugeAnalyticsManager.addPageVariables(GaugePage.BUY_IT_AGAIN, gaugeVariableMap)
        GaugeAnalyticsManager.trackEvent(GaugeEvent.BUY_IT_AGAIN_CLICK_FROM_ACCOUNT, gaugeVariableMap, false)

        context?.let {
            launchActivity(it, Intents.BUYAGAIN.createIntent())
        }
    }

    private fun onClickVPDQuote() {
        AccountAnalyticsHelper.trackVpdQuotesClick()

        val gaugeVariableMap = GaugeVariableMap()
        GaugeAnalyticsManager.addPageVariables(GaugePage.VPD_ACCOUNT, gaugeVariableMap)
        GaugeAnalyticsManager.trackEvent(GaugeEvent.VPD_QUOTES_CLICK_FROM_ACCOUNT, gaugeVariableMap, false)

        context?.let {
            launchActivity(it, Intents.PROQUOTE.createQuotesIntent())
        }
        // The account activity is finished after opening quotes, so Back does not return here.
        activity?.finish()
    }

    private fun onManageGroupsClick() {
        AccountAnalyticsHelper.trackManageGroupsClick()

        val gaugeVariableMap = GaugeVariableMap()
        GaugeAnalyticsManager.addPageVariables(GaugePage.ACCOUNT, gaugeVariableMap)
        GaugeAnalyticsManager.trackEvent(GaugeEvent.ACCT_MANAGE_GROUPS, gaugeVariableMap, false)

        // The deep-link components are disabled only around this launch. See
        // toggleDeepLinksEnabledState.
        toggleDeepLinksEnabledState(false)
        context?.let {
            launchActivity(
                it,
                Intents.ACTION_VIEW.createIntent(accountSharedViewModel.getRemoteString("account/organization/groups"))
            )
        }
        toggleDeepLinksEnabledState(true)
    }

    private fun onManageUserClick() {
        AccountAnalyticsHelper.trackManageUsersClick()

        val gaugeVariableMap = GaugeVariableMap()
        GaugeAnalyticsManager.addPageVariables(GaugePage.ACCOUNT, gaugeVariableMap)
        GaugeAnalyticsManager.trackEvent(GaugeEvent.ACCT_MANAGE_USERS, gaugeVariableMap, false)

        // The deep-link components are disabled only around this launch. See
        // toggleDeepLinksEnabledState.
        toggleDeepLinksEnabledState(false)
        context?.let {
            launchActivity(
                it,
                Intents.ACTION_VIEW.createIntent(accountSharedViewModel.getRemoteString("account/organization/users"))
            )
        }
        toggleDeepLinksEnabledState(true)
    }

    private fun onTaxExemptionsClick() {
        AccountAnalyticsHelper.trackTaxExemptionsClick()

        val gaugeVariableMap = GaugeVariableMap()
        GaugeAnalyticsManager.addPageVariables(GaugePage.ACCOUNT, gaugeVariableMap)
        GaugeAnalyticsManager.trackEvent(GaugeEvent.ACCT_TAX_EXEMPTIONS, gaugeVariableMap, false)

        // The deep-link components are disabled only around this launch. See
        // toggleDeepLinksEnabledState.
        toggleDeepLinksEnabledState(false)
        context?.let {
            launchActivity(
                it,
                Intents.ACTION_VIEW.createIntent(accountSharedViewModel.getRemoteString("account/organization/tems"))
            )
        }
        toggleDeepLinksEnabledState(true)
    }

    private fun onCatalogClick() {
        AccountAnalyticsHelper.trackCatalogClick()

        val gaugeVariableMap = GaugeVariableMap()
        GaugeAnalyticsManager.addPageVariables(GaugePage.ACCOUNT, gaugeVariableMap)
        GaugeAnalyticsManager.trackEvent(GaugeEvent.ACCT_CATALOGS, gaugeVariableMap, false)

        // The deep-link components are disabled only around this launch. See
        // toggleDeepLinksEnabledState.
        toggleDeepLinksEnabledState(false)
        context?.let {
            launchActivity(
                it,
                Intents.ACTION_VIEW.createIntent(accountSharedViewModel.getRemoteString("account/organization/catalogs"))
            )
        }
        toggleDeepLinksEnabledState(true)
    }

    /**
     * Temporarily disables AccountActivity, and the account intent's component when there is one,
     * so an ACTION_VIEW for an account URL cannot be routed back into this app. Every caller
     * disables it before launching and enables it again right after. Keep that pairing, or the app
     * stays unable to receive its own deep links.
     */
    private fun toggleDeepLinksEnabledState(isEnable: Boolean) {
        activity?.let {
            val componentstate = if (isEnable)
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            DeepLinkUtil.setComponentEnabledState(
                it,
                ComponentName(it.applicationContext, AccountActivity::class.java),
                componentstate
            )

            if (Intents.CUSTOMERACCOUNT.accountIntent != null && Intents.CUSTOMERACCOUNT.accountIntent!!.component != null) {
                DeepLinkUtil.setComponentEnabledState(
                    it,
                    Intents.CUSTOMERACCOUNT.accountIntent!!.component!!,
                    componentstate
                )
            }
        }
    }

    private fun onSurvey() {
        activateNewFragment(SurveyFragment.newInstance())
    }

    private fun getSpannedText(spannedString: SpannedString): SpannableString {
        val spannableString = SpannableString(spannedString)
        val spans = spannedString.getSpans(0, spannedString.length, Annotation::class.java)
        // Only the first annotation whose value is "addresses" in the string resource is styled
        // blue and bold. Without one, the text is returned unchanged.
        val span = spans.firstOrNull { it.value == ANNOTATION_ADDRESSES }
        if (span != null) {
            // The color stays null when the fragment has no base activity. The bold span is
            // applied either way.
            var color: ForegroundColorSpan? = null
            baseActivity?.let { activity ->
                color =
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.lowes_blue))
            }
            spannableString.setSpan(
                color,
                spannableString.getSpanStart(span),
                spannableString.getSpanEnd(span),
                0
            )
            spannableString.setSpan(
                BoldSpan(),
                spannableString.getSpanStart(span),
                spannableString.getSpanEnd(span),
                0
            )
        }
        return spannableString
    }

    companion object {
        private val TAG = "AccountFragment"
        private const val PAGE_ACCOUNT = "account"
        private const val ANNOTATION_ADDRESSES = "addresses"

        private const val IS_DEEPLINK_USER = "isDeepLinkUser"
        private const val ORDER_NUMBER = "orderNumber"

        @JvmStatic
        fun newInstance(
            isDeepLinkUser: Boolean = false,
            orderNumber: String? = null
        ): AccountFragment {
            val fragment = AccountFragment()

            val bundle = Bundle()
            bundle.putBoolean(IS_DEEPLINK_USER, isDeepLinkUser)
            // A null order number is stored as an empty string, so the getString default at
            // argument read time is never the only guard.
            bundle.putString(ORDER_NUMBER, orderNumber ?: "")
            fragment.arguments = bundle

            return fragment
        }
    }
}
