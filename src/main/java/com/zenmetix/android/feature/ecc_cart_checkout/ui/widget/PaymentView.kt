package com.zenmetix.android.feature.ecc_cart_checkout.ui.widget

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.Navigation

import com.zenmetix.android.aux_wallet.analytics.CheckoutPaymentsAnalyticsDelegate
import com.zenmetix.android.aux_wallet.data.uimodel.commerce.PaymentsUIModel
import com.zenmetix.android.aux_wallet.data.uimodel.giftcards.SelectGiftCardsUIModel
import com.zenmetix.android.core.analytics.model.PageTaxonomy
import com.zenmetix.android.core.devlytics.EntryPointAttribute
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.utils.AccountNavigator
import com.zenmetix.android.core.utils.CartViewBindingAdapter
import com.zenmetix.android.feature.ecc_cart_checkout.CartCheckoutActivity
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.analytics.ECCAnalyticsManager
import com.zenmetix.android.feature.ecc_cart_checkout.databinding.EccPaymentViewBinding
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.PaymentDisplay
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.PaymentDisplay.ActiveDisplay
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.CheckoutECCActivityViewModel
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.GiftCardViewModel
import com.zenmetix.android.feature.ecc_cart_checkout.util.LCCOptionStringUtil

import timber.log.Timber

@Deprecated("")
class PaymentView : LinearLayout {

    /**
     * The view's context must be a ViewModelStoreOwner, and also a LifecycleOwner for the observer
     * in the constructor. A non-activity context fails with a ClassCastException.
     */
    private val activityViewModel: CheckoutECCActivityViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner)[CheckoutECCActivityViewModel::class.java]
    }
    private lateinit var giftCardViewModel: GiftCardViewModel

    var giftCardExpanded = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = EccPaymentViewBinding.inflate(inflater, this, true)

        // The display is rebound only when the last order update succeeded. Any other state of
        // updateCheckoutOrderResponse leaves the views as they were.
        activityViewModel.paymentDisplayUpdated.observe(context as LifecycleOwner) {
            if (activityViewModel.updateCheckoutOrderResponse.value is Success) {
                bindDisplay(binding, activityViewModel.paymentDisplay)
            }
        }
    }

    // Navigates only while the checkout screen is the current destination.
    fun navigateTo(destination: Int, args: Bundle) {
        val navController = Navigation.findNavController(this)
        // Taps arriving after navigation has left checkout, such as a double tap, are ignored.
        // Without this check navigate would throw because the action is not valid from the new
        // destination.
        if (navController.currentDestination?.id == R.id.ecc_checkoutFragment) {
            navController.navigate(destination, args)
        }
    }

    private fun bindDisplay(
        binding: EccPaymentViewBinding,
        display: PaymentDisplay?,
    ) {
        val activeDisplay = display?.activeDisplay

        val proLcaDisplay = activeDisplay?.proLCADisplay
        if (proLcaDisplay == null) {
            binding.paymentProLca.visibility = View.GONE
        } else {
            binding.paymentProLca.visibility = View.VISIBLE
            binding.lcaAuthBuyerTextView.text = proLcaDisplay.authBuyerName
            binding.lcaAccountLabelTextView.text = proLcaDisplay.larAccountName
            binding.proContinueTextViewWrapper.setOnClickListener {
                openPaymentsScreen(binding, display)
            }
        }

        val paypalButtonBinding = binding.paypalButtonView
        // The PayPal click listener is set even when the button is hidden.
        paypalButtonBinding.visibility = if (activeDisplay?.active == ActiveDisplay.Active.PAYPAL) View.VISIBLE else View.GONE
        paypalButtonBinding.setOnClickListener {
            openPaymentsScreen(binding, display)
        }
        binding.paypalEmailAddressTextView.text = activeDisplay?.paypalDisplay?.paypalEmail

        val cardDisplay = activeDisplay?.cardDisplay
        val showCard = activeDisplay?.active == ActiveDisplay.Active.CARD
        if (showCard) {
            binding.checkoutCardWrapper.setOnClickListener {
                openPaymentsScreen(binding, display)
            }

            val cvvTooltipTextView = binding.CVVTooltip
            val securityCodeText = binding.checkoutSecurityCodeInput
            val displayCVVSection = cardDisplay?.displayCVVSection ?: false
            if (displayCVVSection) {
                cvvTooltipTextView.visibility = View.VISIBLE
                cvvTooltipTextView.setOnClickListener {
                    AlertDialog.Builder(context)
                        .setTitle(R.string.ecc_security_code)
                        .setMessage(R.string.ecc_security_code_description)
                        .setPositiveButton(R.string.Done, null)
                        .show()
                }
                securityCodeText.visibility = View.VISIBLE
                // Each bind of a card display adds one more listener, and listeners are never
                // removed. After several binds one edit calls isCVVValid several times.
                securityCodeText.doAfterTextChanged { text ->
                    activityViewModel.isCVVValid(!text.isNullOrEmpty())
                }
            } else {
                securityCodeText.visibility = View.INVISIBLE
                cvvTooltipTextView.visibility = View.INVISIBLE
            }

            if (cardDisplay != null) {
                cardDisplay.last4Digits?.let { last4Digits ->
                    binding.creditCardEndingTextView.text =
                        context.getString(R.string.ecc_card_ending_in_place_holder, last4Digits)
                }

                cardDisplay.expirationMonthYear?.let { expiration ->
                    binding.creditCardExpiryTextView.text = context.getString(R.string.ecc_order_expires_date, expiration)
                }
                cardDisplay.creditCardDrawable?.let {
                    // creditCardDrawable is converted to an Int and passed as a drawable resource
                    // id.
                    binding.checkoutCardPicture.setImageResource(it.toInt())
                }
                cardDisplay.cvvLength?.let {
                    // The filter replaces every existing input filter. For a cvvLength of 3,
                    // typing is capped at three characters.
                    securityCodeText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it.toInt()))
                }
            }
        }
        binding.checkoutCard.visibility = if (showCard) View.VISIBLE else View.GONE
        binding.checkoutNoCard.visibility = if (activeDisplay?.active == ActiveDisplay.Active.ADD_CARD) View.VISIBLE else View.GONE
        binding.addCardButton.setOnClickListener {
            openPaymentsScreen(binding, display)
        }

        val financingDisplay = display?.financingDisplay

        val financeBlurbTextView = binding.paymentFinanceOptions
        if (financingDisplay == null) {
            financeBlurbTextView.visibility = View.GONE
        } else {
            financeBlurbTextView.visibility = View.VISIBLE

            val lccBlurb: String = financingDisplay.lccOption?.let { LCCOptionStringUtil.getLCCOptionString(it, context) }
                ?: context.getString(R.string.no_thanks)

            // The associate default text is used only for employees whose LCC string is empty. A
            // null lccOption gives the no_thanks text, which is not empty, so the default does not
            // apply in that case.
            val financeTextString = if (financingDisplay.isEmployee && lccBlurb.isEmpty()) {
                context.resources.getString(R.string.financing_option_associate_default)
            } else {
                lccBlurb
            }
            binding.financeTextView.text = financeTextString
            val changeTextView = binding.paymentFinanceButton
            if (financingDisplay.multipleFinancingOptions) {
                changeTextView.visibility = View.VISIBLE
                // The click listener is set only when there are multiple options. Because it is
                // never cleared, a rebind with a single option keeps the old listener on a
                // still-visible blurb.
                financeBlurbTextView.setOnClickListener { openManageAccount() }
            } else {
                changeTextView.visibility = View.GONE
            }
        }

        val billingAddressDisplay = display?.billingAddressDisplay
        binding.billingAddressTextViewLabel.text = billingAddressDisplay?.name
        binding.billingAddressTextView.text = billingAddressDisplay?.address
        val hasBillingAddress = billingAddressDisplay?.address != null
        val billingAddressEdit = binding.billingAddressButton

        if (!hasBillingAddress) {
            // The text is set to Add only when the address is missing and is never set back. A
            // view that is rebound keeps Add after an address appears.
            billingAddressEdit.text = context.getText(R.string.Add)
        }

        // When there is no billing display, the edit button is treated as editable and stays
        // visible.
        val editable = billingAddressDisplay?.isEditable ?: true

        billingAddressEdit.visibility = if (editable) VISIBLE else GONE
        billingAddressEdit.setOnClickListener {
            openBillingAddress(display, hasBillingAddress)
        }

        val giftCardTotalLabel = binding.giftCardTotalLabel
        val giftCardRecyclerView = binding.giftCardRecyclerview
        val addGiftCardsView = binding.giftCardViewAllButton

        val giftCardDisplay = display?.giftCardDisplay
        // The list form is used only when both an applied amount and at least one card are
        // present. Otherwise the button opens selection directly with an Add label.
        if (giftCardDisplay?.amountApplied == null || giftCardDisplay.giftCards.isNullOrEmpty()) {
            addGiftCardsView.setOnClickListener {
                openGiftCardSelection(display)
            }
            giftCardTotalLabel.text = ""
            addGiftCardsView.text = context.getString(R.string.Add)
            giftCardRecyclerView.visibility = GONE
        } else {
            // Every rebind collapses the gift card section, whatever the user had expanded before.
            giftCardExpanded = false
            updateGiftCardVisibility(binding, giftCardExpanded, giftCardDisplay.bottomAddCardButtonVisible)
            giftCardTotalLabel.text = context.getString(R.string.ecc_gift_card_label, giftCardDisplay.amountApplied.toString())
            setGiftCardButtonText(binding)
            addGiftCardsView.setOnClickListener {
                giftCardExpanded = !giftCardExpanded
                setGiftCardButtonText(binding)
                // The visibility flag is read again from display when the click happens, instead
                // of using the value captured at bind time. The lambda holds the same display, so
                // the result is the same.
                updateGiftCardVisibility(binding, giftCardExpanded, display?.giftCardDisplay?.bottomAddCardButtonVisible)
            }
            binding.addGiftCardButton.run {
                if (giftCardDisplay.bottomAddCardButtonVisible) {
                    // giftCardExpanded was just set to false, so this always hides the button on
                    // bind. The toggle later reveals it.
                    visibility = if (giftCardExpanded) VISIBLE else GONE
                    setOnClickListener { openGiftCardSelection(display) }
                } else {
                    visibility = GONE
                }
            }
            giftCardRecyclerView.visibility = if (giftCardExpanded) VISIBLE else GONE
            // Gift card rows are built only after setViewModel has run. A display that arrives
            // earlier shows the total and the toggle button, but the list gets no adapter until
            // the next bind.
            if (this::giftCardViewModel.isInitialized) {
                val giftCardItemViews: List<GiftCardItemView> = giftCardDisplay.giftCards?.map {
                    GiftCardItemView(it, giftCardViewModel)
                }.orEmpty()
                giftCardRecyclerView.visibility = if (giftCardExpanded) View.VISIBLE else View.GONE
                giftCardRecyclerView.adapter = CartViewBindingAdapter(giftCardItemViews)
            }
        }
    }

    fun openPaymentsScreen(binding: EccPaymentViewBinding, display: PaymentDisplay?) {
        val cardDisplay = display?.activeDisplay?.cardDisplay
        activityViewModel.additionalCardPlaces.h(null)
        // Clearing the security code fires the doAfterTextChanged listener, which reports the CVV
        // as invalid. The user must enter it again after returning from the payments screen.
        binding.checkoutSecurityCodeInput.setText(null)
        val args = bundleOf()
        val pageTaxonomy: PageTaxonomy = PageTaxonomy()
        pageTaxonomy.add("checkout")
        args.putParcelable("pageTaxonomy", pageTaxonomy)
        args.putParcelable(
            "paymentsUIModel",
            PaymentsUIModel.Builder(EntryPointAttribute.CHECKOUT).apply {
                addBehaviors(
                    PaymentsUIModel.Behavior.ADD,
                    PaymentsUIModel.Behavior.SELECT,
                    PaymentsUIModel.Behavior.LCA,
                    PaymentsUIModel.Behavior.PAYPAL,
                )
                // A card id is preselected only when PayPal validity is known and false and no pro
                // account is selected. A null or true PayPal validity, or any selected pro
                // account, leaves it null.
                selectedOrgCardId = activityViewModel.isPaypalPaymentValid.value
                    .takeUnless { it == true || activityViewModel.selectedProAccount != null }
                    ?.let { cardDisplay }
                    ?.proSelectedOrgCardId
                selectedLCAAccountId = cardDisplay?.proSelectedLCAAccountId.orEmpty()
                shouldDeselectAllCards = activityViewModel.isPaypalPaymentValid.value ?: false
                paymentsAnalyticsDelegate = CheckoutPaymentsAnalyticsDelegate()
                isEccFlow = true
            }.build(),
        )
        navigateTo(R.id.ecc_paymentWalletActivity, args)
        ECCAnalyticsManager().paymentMethodViewed(activityViewModel.updateCartItemsAnalyticsModel)
        // giftCardViewModel is lateinit, so this line throws UninitializedPropertyAccessException
        // if setViewModel has not been called before any payment button is tapped.
        giftCardViewModel.checkoutAnalytics.paymentMethodPageViewed()
        // When Lowe's Pay terms are accepted, the account is created or updated. In any other
        // state, including null, an authorization token is fetched.
        when (activityViewModel.areLowesPayTermsAccepted.value) {
            true -> activityViewModel.createOrUpdateLowesPayAccountApi("checkout_set_lowes_pay", false)
            else -> activityViewModel.lowesPayAuthorization.fetchAuthorizeToken()
        }
    }

    fun openGiftCardSelection(paymentDisplay: PaymentDisplay?) {
        // A gift card with a null number is passed as an empty string, so the list keeps one entry
        // per card.
        val giftCardNumbers: List<String> = paymentDisplay?.giftCardDisplay?.giftCards?.map { it.number.orEmpty() }.orEmpty()
        val args = Bundle().apply {
            putParcelable("selectedGiftCards", SelectGiftCardsUIModel(giftCardNumbers))
        }

        navigateTo(R.id.action_ecc_checkoutFragment_to_ecc_select_giftCards, args)
    }

    fun setViewModel(gcViewModel: GiftCardViewModel) {
        giftCardViewModel = gcViewModel
        giftCardViewModel.attachActivityViewModel(activityViewModel)
        activityViewModel.giftCardViewModelAttached.l(true)
    }

    private fun updateGiftCardVisibility(binding: EccPaymentViewBinding, expanded: Boolean, showAddAnotherCardButton: Boolean?) {
        binding.addGiftCardButton.run {
            visibility = if (expanded && showAddAnotherCardButton == true) VISIBLE else GONE
        }
        binding.giftCardRecyclerview.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.checkoutPaymentsGiftCardBlurb.visibility = if (!expanded) View.GONE else View.VISIBLE
    }

    private fun setGiftCardButtonText(binding: EccPaymentViewBinding) {
        binding.giftCardViewAllButton.text = context.getString(if (giftCardExpanded) R.string.collapse else R.string.viewAll)
    }

    private fun openManageAccount() {
        navigateTo(R.id.action_ecc_checkoutFragment_to_manageAccountFragment, bundleOf())
    }

    private fun openBillingAddress(display: PaymentDisplay?, hasBillingAddress: Boolean) {
        activityViewModel.checkoutAnalytics.billingAddressPageViewed()
        val billingAddressDisplay = display?.billingAddressDisplay
        // Pro billing addresses open the account billing page with request code 1009. Non-pro
        // users with an address edit it in-flow. Users without an address go to the address book
        // with request code 1006.
        if (billingAddressDisplay?.isPro == true) {
            val proAddressId = billingAddressDisplay.proAddressId.orEmpty()
            // localRemoteConfig is nullable. When it is null no intent is built, and only an error
            // is logged.
            val accountIntent = CoreRemoteUtils.localRemoteConfig?.let {
                AccountNavigator(it).billingAddressPage(context, proAddressId)
            }
            var navigated = false
            if (accountIntent != null) {
                (context as Activity).startActivityForResult(accountIntent, 1009)
                navigated = true
            }
            if (!navigated) {
                Timber.a("There was a problem switching to Account")
            }
        } else if (hasBillingAddress) {
            val bundle = Bundle().apply { putBoolean("isOrderAddress", false) }
            navigateTo(R.id.action_ecc_checkoutFragment_to_ecc_addAddressFragment, bundle)
        } else {
            val accountIntent = CoreRemoteUtils.localRemoteConfig?.let {
                AccountNavigator(it).addressBookPage(context)
            }
            var navigated = false
            if (accountIntent != null) {
                (context as CartCheckoutActivity).startActivityForResult(accountIntent, 1006)
                navigated = true
            }
            if (!navigated) {
                Timber.a("There was a problem switching to Account")
            }
        }
    }

    companion object {
        const val noFlags = 0
    }
}
