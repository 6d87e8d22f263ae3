package com.zenmetix.android.feature.wallet.offers.views.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenmetix.android.R
import com.zenmetix.android.aux_wallet.util.WalletAuthDelegate
import com.zenmetix.android.core.bottomnavigation.openBottomNavScreen
import com.zenmetix.android.core.compose.util.EventHandler
import com.zenmetix.android.core.compose.util.LifecycleEventHandler
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.dagger.presentation.GenericViewModelStateFactory
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.core.ktx.applyActionBarTitle
import com.zenmetix.android.core.utils.LSIDEnabledMWebFlowUtil
import com.zenmetix.android.core.utils.Module
import com.zenmetix.android.core.utils.SignInUtils
import com.zenmetix.android.feature.wallet.offers.OffersV2ViewModel
import com.zenmetix.android.feature.wallet.offers.views.compose.OfferListV2Composable
import com.zenmetix.blueprint.compose.theme.BlueprintTheme
import javax.inject.Inject

internal class OffersV2Fragment : Fragment(), Injectable {
    companion object {
        val TAG = OffersV2Fragment::class.java.simpleName
    }

    private val navArgs: OffersV2FragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: OffersV2ViewModel.OffersV2ViewModelFactory

    @Inject
    lateinit var signInUtils: SignInUtils

    /**
     * The factory gets this fragment's nav arguments as defaults, so the view model can read
     * pageTaxonomy from its saved state without the fragment passing it explicitly.
     */
    private val viewModel: OffersV2ViewModel by viewModels(factoryProducer = {
        GenericViewModelStateFactory(
            viewModelFactory,
            this,
            navArgs.toBundle()
        )
    })

    private val authDelegate = WalletAuthDelegate()

    // Handles navigation events from the view model and reloads offers on resume.
    @Composable
    private fun EventHandlers(viewModel: OffersV2ViewModel) {
        EventHandler<OffersV2ViewModel.OfferNavigationEvent>(
            viewModel.navigationEvents
        ) { event ->
            when (event) {
                is OffersV2ViewModel.OfferNavigationEvent.NavigateToOfferDetails -> {
                    findNavController().navigate(
                        OffersV2FragmentDirections.actionOffersV2FragmentToOfferDetailsV2Fragment(
                            event.pageTaxonomy,
                            event.offerUiModel
                        )
                    )
                }

                is OffersV2ViewModel.OfferNavigationEvent.NavigateToWallet -> {
                    findNavController().navigateUp()
                }

                is OffersV2ViewModel.OfferNavigationEvent.NavigateToSignIn -> {
                    // Sign-in is not forced here; the flag and tag are passed straight to the
                    // shared wallet auth delegate.
                    signIn(context, false, signInUtils, TAG)
                }

                is OffersV2ViewModel.OfferNavigationEvent.NavigateToCommunication -> {
                    // Uses the safe call because the fragment may already be detached when the
                    // event arrives, in which case the event is dropped.
                    activity?.openBottomNavScreen(Intents.CUSTOMERACCOUNT.uri)
                }

                is OffersV2ViewModel.OfferNavigationEvent.NavigateToDealsOfDay -> {
                    // The deal-of-the-day link is built with the wallet module and the event's
                    // deal type, reusing the screen title string as the page label.
                    activity?.openBottomNavScreen(
                        LSIDEnabledMWebFlowUtil.getLSIDEnabledDealOfTheDayUrl(
                            Module.WALLET,
                            event.uri,
                            getString(R.string.offersv2_deals)
                        )
                    )
                }
            }
        }

        // Runs on every return to RESUMED, not just the first, so offers reload after coming back
        // from details, sign-in or a web screen.
        LifecycleEventHandler(
            state = Lifecycle.State.RESUMED,
            block = {
                viewModel.getEmailAndSmsSubscription()
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sets the title with a close icon before the Compose content is built, so the bar is
        // right on first draw.
        activity.applyActionBarTitle(
            getString(R.string.offersv2_deals),
            R.drawable.v3_ds_ic_close
        )

        val composeView = ComposeView(requireContext())

        composeView.setContent {
            BlueprintTheme {
                OfferListV2Composable(
                    viewModel = viewModel,
                    modifier = Modifier.fillMaxSize()
                )

                // Placed inside the theme block so the handlers share the same composition and
                // lifecycle as the list.
                EventHandlers(viewModel)
            }
        }

        return composeView
    }

    fun signIn(context: Context?, forced: Boolean, signInUtils: SignInUtils, TAG: String) {
        authDelegate.signIn(context, forced, signInUtils, TAG)
    }
}
