package com.zenmetix.android.feature.ecc_cart_checkout.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenmetix.android.analytics.helper.purchase.PurchaseClickAnalytics
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.core.compose.BottomSheetSize
import com.zenmetix.android.core.compose.CartMaterialTheme
import com.zenmetix.android.core.compose.HeaderType
import com.zenmetix.android.core.compose.TitleAlignment
import com.zenmetix.android.core.compose.createBottomSheet
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.CartECCViewModel
import com.zenmetix.android.feature.ecc_cart_checkout.ui.composable.EmailCartComposable
import com.zenmetix.blueprint.compose.fundamental.BPSize
import javax.inject.Inject

/**
 * A [BottomSheetDialogFragment] that lets the user email their cart.
 *
 * @see CartECCViewModel
 * @see EmailCartComposable
 */
class EmailCartBottomSheetFragment : BottomSheetDialogFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Shared with the hosting activity so the cart screen sees the same state
    val eccViewModel: CartECCViewModel by viewModels(
        ownerProducer = { activity as FragmentActivity },
        factoryProducer = { viewModelFactory },
    )
    lateinit var cartId: String

    override fun getTheme(): Int {
        return R.style.EmailCartBottomSheetTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without a "cart id" entry the id falls back to an empty string; with no arguments at
            // all cartId stays unset and reading it throws.
            cartId = it.getString("cart id", "")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Opens the sheet fully expanded instead of at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Bound to viewLifecycleOwner so the observer is removed with the view and a recreated
        // view does not add a second one.
        eccViewModel.cartEmailSuccessResult.observe(viewLifecycleOwner) { cartEmailSuccess ->
            if (cartEmailSuccess) {
                // On success the sheet closes before the cart is refreshed, so the refresh lands
                // on the cart screen that shares this view model.
                findNavController().navigateUp()
                eccViewModel.refreshCart()
            }
        }
        // Only the second element of the pair from createBottomSheet becomes the view; the first
        // is not used here.
        return createBottomSheetFragment.second()
    }

    /**
     * Built once per fragment instance because of lazy; a second onCreateView on the same instance
     * reuses this pair instead of building a new sheet.
     */
    private val createBottomSheetFragment by lazy {
        val context: Context = requireContext()
        val headerType = HeaderType.Title(
            title = requireContext().getString(R.string.email_cart_title),
            alignment = TitleAlignment.START,
        ) {
            // Closing from the header does the same as a successful send: close the sheet, then
            // refresh the cart.
            findNavController().navigateUp()
            eccViewModel.refreshCart()
        }
        val modalType = BottomSheetSize.HALF
        val modifier = Modifier.padding(BPSize.bottomSheetPadding)
        val contentPadding = Modifier.padding(horizontal = BPSize.contentHorizontalPadding)
        val content: @Composable (RowScope.() -> Unit) = {
            CartMaterialTheme {
                EmailCartComposable(
                    actions = eccViewModel.emailCartActions
                ) {
                    eccViewModel.checkoutEmailCart(action = it, cartId = cartId)
                }
            }
            eccViewModel.purchaseAnalyticsHelper.setScreenAnalytics(
                PurchaseClickAnalytics(
                    PurchaseClickAnalytics.Gauge(GaugeEvent.EMAIL_CART, "CART"),
                    PurchaseClickAnalytics.GaugeVariable(
                        page = "email_cart"
                    )
                )
            )
        }
        createBottomSheet(
            context,
            true,
            headerType,
            modalType = modalType,
            modifier = modifier,
            contentPaddingValue = contentPadding,
            content = content
        )
    }
}
