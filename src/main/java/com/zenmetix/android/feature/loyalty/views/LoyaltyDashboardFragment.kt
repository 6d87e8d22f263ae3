/*
 * Hosts the dashboard in a ComposeView whose content object calls back into this fragment for
 * every tap. Most tap handlers build an action object from the fragment, and sometimes from the
 * ComposeView or a model, then invoke it at once. The view model is scoped to the activity, so
 * other destinations of the same activity see the same loaded state. Loading starts in
 * onViewCreated. An action can set reloadPending so that onResume loads again when the user comes
 * back.
 */
package com.zenmetix.android.feature.loyalty.views

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.zenmetix.android.aux_loyalty.data.uimodel.AlertInfoDialogUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.BonusPointsUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.ExtraPointOffersUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.ProSavingsUIModel
import com.zenmetix.android.aux_loyalty.utils.ProLoyaltyActionUiModel
import com.zenmetix.android.aux_loyalty.view.composables.commons.error.PageLoadErrorUIModel
import com.zenmetix.android.controller.mylowes.AccountActivity
import com.zenmetix.android.core.bottomnavigation.launchActivity
import com.zenmetix.android.core.compose.banner.models.CardActions
import com.zenmetix.android.core.compose.banner.models.CardUIModel
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.core.utils.DeepLinkUtil
import com.zenmetix.android.core.utils.ResourceProvider
import com.zenmetix.android.feature.loyalty.R
import com.zenmetix.android.feature.loyalty.models.EoyBannerUIModel
import com.zenmetix.android.feature.loyalty.viewmodel.LoyaltyDashboardViewModel
import javax.inject.Inject

/**
 * The loyalty dashboard (the start of LoyaltyRewardsActivity): LoyaltyDashboardComposeContent over
 * the activity's LoyaltyDashboardViewModel; each tap is handed to its action.
 */
class LoyaltyDashboardFragment : Fragment(), Injectable {

    /**
     * Injected through Injectable; it must be set before viewModel is first read, because the
     * delegate's factory lambda reads it then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * activityViewModels ties the instance to the host activity, so it outlives this fragment's
     * view.
     */
    val viewModel: LoyaltyDashboardViewModel by activityViewModels { viewModelFactory }
    /**
     * Holds the fromEnrollScreen argument that the activity's graph declares, false when absent.
     */
    val navArgs: LoyaltyDashboardFragmentArgs by navArgs()
    /**
     * Lazy, because requireContext throws before the fragment is attached.
     */
    val resourceProvider: ResourceProvider by lazy { ResourceProvider(requireContext()) }

    /** Set before leaving for another screen or a web page; the dashboard reloads on return. */
    var reloadPending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle owner, which here is the
            // fragment's view, so a recreated view composes afresh.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Built once per view and given this fragment and the ComposeView that several tap
            // handlers below take as a parameter.
            val content = LoyaltyDashboardComposeContent(this@LoyaltyDashboardFragment, this)
            setContent { content.Content() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback goes away with the view and is not stacked
        // when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, NavigateBackOnPressCallback(this))
        // Runs on every view creation, so coming back from the back stack with a new view also
        // loads.
        viewModel.loadScreen()
    }

    override fun onResume() {
        super.onResume()
        // A plain resume does nothing; only a flag set before leaving triggers a load.
        if (reloadPending) {
            reloadDashboard()
        }
    }

    fun reloadDashboard() {
        // Cleared before loading, so a later resume does not load again.
        reloadPending = false
        viewModel.loadScreen()
    }

    /** Keeps the app's account screen from taking the app's own web links while one is opened. */
    fun toggleDeepLinksEnabledState(isEnable: Boolean) {
        val context = context ?: return
        DeepLinkUtil.setComponentEnabledState(context, ComponentName(context, AccountActivity::class.java),
            if (isEnable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
    }

    /**
     * Delegates to the companion, which needs no fragment instance.
     */
    fun openLink(context: Context, url: String) = Companion.openLink(context, url)

    /**
     * The card's click runs RewardsHistoryAction, the same action as onPendingRewardsClicked.
     */
    fun getRewardsHeaderCard(): CardUIModel = CardUIModel(
        title = buildAnnotatedString { append(getString(R.string.loyalty_dashboard_rewards_history)) },
        actions = CardActions(onClick = RewardsHistoryAction(this)),
    )

    fun getProDealCardAction(model: ProSavingsUIModel?) = ProDealAction(this, model).invoke()

    /**
     * Null when there is no offers model, so the campaign body then gets no tap handler.
     */
    fun getProCampaignBodyAction(model: ExtraPointOffersUIModel?): ((ProLoyaltyActionUiModel) -> Unit)? =
        model?.let { CampaignBannerBodyAction(this, it) }

    /**
     * Type 0 shows the error's button (errorCTA true) and any other type hides it. A null title
     * falls back to the generic error title, and the description is always empty.
     */
    fun getPageLoadErrorUIModel(type: Int, title: String?, retry: () -> Unit) = PageLoadErrorUIModel(
        title = title ?: getString(R.string.loyalty_dashboard_error_title),
        desc = "",
        buttonText = getString(R.string.loyalty_dashboard_refresh_cta),
        buttonAction = retry,
        errorCTA = type == 0,
    )

    /**
     * Each handler below builds a new action object on every tap and invokes it; no action is kept
     * between taps.
     */
    fun disableRedirectionCard() = BonusPointInfoAction(this).invoke()
    fun onViewDiscountHeaderClicked() = MyRewardInfoAction(this).invoke()
    fun onValuableOffersClicked() = MyRewardOffersAction(this).invoke()
    fun onShareYourLevelClicked() = BackPressAction(this).invoke()
    fun onShareLayoutClicked(view: ComposeView) = EarnBackAction(this, view).invoke()
    fun onShareClicked() = MyRewardGiftCardAction(this).invoke()
    fun onRibbonAnimationEnd() = OpenLoyaltyUrlAction(this).invoke()
    fun onRedeemRewardsClicked(view: ComposeView) = ReturnBalanceAction(view, this).invoke()
    fun onProRedeemClicked(state: MutableState<ExtraPointOffersUIModel>, view: ComposeView) =
        CampaignBannerClickAction(this, state, view).invoke()
    fun onProDealsRetry() = ProSavingAction(this).invoke()
    fun onPendingRewardsClicked() = RewardsHistoryAction(this).invoke()
    fun onMyRewardsClicked() = ReloadDashboardAction(this).invoke()
    fun onMvpProgramMplClicked() = MvpProgramFaqAction(this).invoke()
    fun onMvpProgramClicked() = MvpProgramOverviewAction(this).invoke()
    fun onKyvCardClicked(view: ComposeView, bonusPoints: BonusPointsUIModel?) = BonusPointsAction(this, view, bonusPoints).invoke()
    /**
     * Only flips the shared view model flag; no action object is involved.
     */
    fun onGiftCardBannerClosed() {
        viewModel.showGiftCardBanner.value = false
    }
    fun onGiftCardBannerClicked() = GiftCardBannerAction(this).invoke()
    fun onGaugeRetry() = ReloadDashboardAction(this).invoke()
    fun onEmailConfirmationClicked(view: ComposeView) = PaintRewardsAction(view, this).invoke()
    fun onDiscountRewardsClicked() = MyRewardFreeDrinkAction(this).invoke()
    fun onAlertBannerDismissed(view: ComposeView, banner: EoyBannerUIModel?) = EoyBannerAction(this, view, banner).invoke()

    /** The earned-gift alert (MyRewardInfoAction) while it is set. */
    @Composable
    fun HandleEmailConfirmation(state: MutableState<AlertInfoDialogUIModel?>) = AlertInfo(state.value)

    /** The bonus reward alert (BonusPointInfoAction) while it is set. */
    @Composable
    fun HandleResendProEmail(state: MutableState<AlertInfoDialogUIModel?>) = AlertInfo(state.value)

    /**
     * Shows nothing when the model is null or not visible. The single button's text falls back to
     * the OK string, and title or body are left out when their resource ids are null.
     */
    @Composable
    private fun AlertInfo(model: AlertInfoDialogUIModel?) {
        if (model == null || !model.isVisible) return
        AlertDialog(
            onDismissRequest = { model.onDismiss?.invoke() },
            confirmButton = {
                TextButton(onClick = { model.leftButtonAction?.invoke() }) {
                    Text(stringResource(model.leftButtonText ?: R.string.ok))
                }
            },
            title = model.title?.let { title -> @Composable { Text(stringResource(title)) } },
            text = model.body?.let { body -> @Composable { Text(stringResource(body)) } },
        )
    }

    companion object {
        /** The dashboard's injection: nothing to hand on beyond the view model factory. */
        val accountComponent: Unit = Unit

        /** Opens the web page (or the app's own screen for one of its links). */
        fun openLink(context: Context, url: String) {
            launchActivity(context, Intents.ACTION_VIEW.createIntent(url))
        }
    }
}
