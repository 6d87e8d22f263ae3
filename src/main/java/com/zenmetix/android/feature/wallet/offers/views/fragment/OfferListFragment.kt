package com.zenmetix.android.feature.wallet.offers.views.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenmetix.android.aux_wallet.util.WalletAuthDelegate
import com.zenmetix.android.core.analytics.model.PageTaxonomy
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.dagger.presentation.GenericViewModelStateFactory
import com.zenmetix.android.core.ktx.applyActionBarTitle
import com.zenmetix.android.core.utils.SignInUtils
import com.zenmetix.android.feature.wallet.R
import com.zenmetix.android.feature.wallet.common.views.adapter.WalletAdapter
import com.zenmetix.android.feature.wallet.databinding.FragmentOfferListBinding
import com.zenmetix.android.feature.wallet.offers.OfferListViewModel
import java.io.Serializable
import javax.inject.Inject

/**
 * Lists the wallet offers, asks the user to sign in when the view model requests a retry, and
 * navigates to offer terms.
 */
class OfferListFragment : Fragment(), Injectable {

    companion object {
        @JvmField
        val TAG = OfferListFragment::class.java.simpleName
    }

    @Inject
    internal lateinit var viewModelFactory: OfferListViewModel.OffersViewModelFactory

    @Inject
    lateinit var signInUtils: SignInUtils

    /**
     * Held only between onCreateView and onDestroyView, so it is null outside the view lifecycle
     * and every access uses a safe call.
     */
    private var binding: FragmentOfferListBinding? = null
    private val walletAuthDelegate = WalletAuthDelegate()
    private val navArgs: OfferListFragmentArgs by navArgs()
    /**
     * The factory lambda runs lazily on first access to viewModel, which is after injection, so
     * viewModelFactory is set by then.
     */
    private val viewModel: OfferListViewModel by viewModels {
        val factory = viewModelFactory
        val pageTaxonomy = navArgs.pageTaxonomy
        // The page taxonomy is handed to the view model as default state under the same key the
        // argument uses, so the view model can read it from its saved state.
        val bundle = Bundle()
        // Parcelable is preferred; Serializable is only the fallback, and a type that is neither
        // fails when the view model is first created.
        if (Parcelable::class.java.isAssignableFrom(PageTaxonomy::class.java)) {
            bundle.putParcelable("pageTaxonomy", pageTaxonomy as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(PageTaxonomy::class.java)) {
                throw UnsupportedOperationException(PageTaxonomy::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("pageTaxonomy", pageTaxonomy as Serializable)
        }
        GenericViewModelStateFactory(
            factory,
            this,
            bundle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offer_list, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be collected while the fragment stays on the
        // back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity.applyActionBarTitle(getString(R.string.coupons_screen_title), R.drawable.ic_back_arrow)

        binding?.apply {
            // A new adapter is built for every emission, which replaces the whole list rather than
            // diffing it.
            viewModel.offers.observe(viewLifecycleOwner, {
                progressBar.hide()
                val offersAdapter = WalletAdapter().apply {
                    list = it
                }
                offerList.adapter = offersAdapter
            })

            viewModel.retry.observe(viewLifecycleOwner, {
                // Sign-up is not offered here; the false flag limits the prompt to sign-in only.
                showSignIn(context, false, signInUtils, TAG)
            })

        }

        // Observed outside the binding block so navigation still works if the binding is null.
        viewModel.navigation.observe(viewLifecycleOwner, {
            when (it) {
                is OfferListViewModel.OfferNavigationEvent.NavigateToOfferTerms ->
                    findNavController().navigate(R.id.action_offerListFragment_to_offerTermsFragment, it.bundle)
            }
        })
    }

    fun showSignIn(context: Context?, canSignUp: Boolean, signInUtils: SignInUtils, TAG: String) {
        walletAuthDelegate.showSignIn(context, canSignUp, signInUtils, TAG)
    }
}
