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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenmetix.android.R
import com.zenmetix.android.aux_wallet.util.WalletAuthDelegate
import com.zenmetix.android.core.compose.util.EventHandler
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.dagger.presentation.GenericViewModelStateFactory
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.core.ktx.applyActionBarTitle
import com.zenmetix.android.core.utils.SignInUtils
import com.zenmetix.android.feature.wallet.offers.OfferDetailsV2ViewModel
import com.zenmetix.android.feature.wallet.offers.views.compose.OfferDetailsV2Composable
import com.zenmetix.blueprint.compose.theme.BlueprintTheme
import javax.inject.Inject

class OfferDetailsV2Fragment : Fragment(), Injectable {
    companion object {
        val TAG: String = OfferDetailsV2Fragment::class.java.simpleName
    }

    @Inject
    lateinit var viewModelFactory: OfferDetailsV2ViewModel.OfferDetailsV2ViewModelFactory

    @Inject
    lateinit var signInUtils: SignInUtils

    private val walletAuthDelegate = WalletAuthDelegate()

    private val navArgs: OfferDetailsV2FragmentArgs by navArgs()

    /**
     * The factory lambda runs lazily on first access, after injection has set viewModelFactory;
     * touching viewModel earlier throws. The nav args bundle seeds the view model's saved state.
     */
    private val viewModel: OfferDetailsV2ViewModel by viewModels {
        GenericViewModelStateFactory(viewModelFactory, this, navArgs.toBundle())
    }

    @Composable
    fun EventHandler(
        viewModel: OfferDetailsV2ViewModel,
    ) {
        com.zenmetix.android.core.compose.util.EventHandler(viewModel.navigationEvents) { event ->
            when (event) {
                is OfferDetailsV2ViewModel.OfferDetailsNavigationEvent.NavigateToOffers -> {
                    // Pops back to whatever screen opened the details instead of pushing a new
                    // offers destination.
                    findNavController().navigateUp()
                }
                is OfferDetailsV2ViewModel.OfferDetailsNavigationEvent.NavigateToViewMore -> {
                    // A null catalogId drops the event silently, and a detached fragment (null
                    // context) skips the launch, so late events after the view is gone do nothing.
                    event.catalogId?.let {
                        context?.apply {
                            startActivity(Intents.SEARCH.createIntentWithParams("valueNValue", it))
                        }
                    }
                }
                is OfferDetailsV2ViewModel.OfferDetailsNavigationEvent.NavigateToProductDetails -> {
                    // Same guard as above: a missing itemId or a detached fragment means no
                    // product screen opens.
                    event.itemId?.let { itemId ->
                        context?.apply {
                            startActivity(Intents.PRODUCT_DETAILS.buildIntent(itemId, true))
                        }
                    }
                }

                is OfferDetailsV2ViewModel.OfferDetailsNavigationEvent.NavigateToSignIn -> {
                    // context may be null here; it is passed on as is, with false selecting
                    // sign-in rather than sign-up.
                    signIn(context, false, signInUtils, TAG)
                }
            }
        }
    }

    fun signIn(context: Context?, isSignUp: Boolean, signInUtils: SignInUtils, TAG: String) {
        walletAuthDelegate.signIn(context, isSignUp, signInUtils, TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on every view creation, so the title and icon are restored after returning from the
        // back stack.
        activity.applyActionBarTitle(getString(R.string.offer_details_title), R.drawable.ic_list)
        return ComposeView(requireContext()).apply {
            setContent {
                BlueprintTheme {
                    OfferDetailsV2Composable(
                        viewModel = viewModel,
                        modifier = Modifier.fillMaxSize(),
                    )
                    // Placed inside the theme next to the main content so it collects navigation
                    // events only while this composition is alive.
                    EventHandler(viewModel = viewModel)
                }
            }
        }
    }
}
