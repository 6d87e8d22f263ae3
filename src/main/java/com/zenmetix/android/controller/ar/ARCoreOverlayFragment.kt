package com.zenmetix.android.controller.ar

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.zenmetix.android.R
import com.zenmetix.android.controller.ar.ARCoreOverlayViewModel.ARCoreOverlayState
import com.zenmetix.android.controller.base.BaseFragment
import com.zenmetix.android.core.bottomnavigation.startBottomNavActivity
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.intents.loadIntent
import com.zenmetix.android.core.logger.Log
import com.zenmetix.android.customviews.ActionToggleFAB
import com.zenmetix.android.sdk.model.product.Product
import javax.inject.Inject

class ARCoreOverlayFragment : BaseFragment(), Injectable  {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ARCoreOverlayViewModel by viewModels { viewModelFactory }

    private var addToCartButton: ActionToggleFAB? = null
    private var currentProduct: Product? = null

    private var orderItemId: String = ""

    private var numberOfItemsAdded: Int = 0
    private var isNewPdp: Boolean? = null

    companion object {
        private const val TAG = "ARCoreOverlayFragment"
        const val PRODUCT_TAG = "PRODUCT_TAG"
        private const val IS_NEW_PDP = "IS_NEW_PDP"
        private const val ADD_TO_CART_DURATION_IN_MILLISECONDS = 250L
        /**
         * Arguments are stored in a Bundle, so they are restored if the fragment is recreated.
         */
        fun newInstance(product: Product, isNewPdp: Boolean): ARCoreOverlayFragment {
            return ARCoreOverlayFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PRODUCT_TAG, product)
                    putBoolean(IS_NEW_PDP, isNewPdp)
                }
            }
        }
    }

    private fun animateAddToCartButton(startOffset: Float, endOffset: Float) {
        ObjectAnimator.ofFloat(addToCartButton,
                View.TRANSLATION_Y, startOffset, endOffset).apply {
                    duration = ADD_TO_CART_DURATION_IN_MILLISECONDS
                }.start()
    }

    private fun makeARSnackbar(localizedString: String, duration: Int = Snackbar.LENGTH_LONG) {
        // The view is null after onDestroyView, so no snackbar or animation is started then.
        view?.let {
            val snackbar = Snackbar.make(it, localizedString, duration)
            (snackbar.view.layoutParams as FrameLayout.LayoutParams).apply {
                val navigationBarHeight = when {
                    isTabletLandscape() -> {
                        resources.getIdentifier(
                            "navigation_bar_height",
                            "dimen",
                            "android"
                        )
                    }
                    else -> {
                        resources.getIdentifier(
                            "navigation_bar_height_landscape",
                            "dimen",
                            "android")
                    }
                }
                // getIdentifier returns 0 when no such dimen exists, and getDimensionPixelSize
                // would throw for id 0, so a missing resource falls back to a 0 px offset.
                val navigationBarHeightPixels =
                    if (navigationBarHeight > 0) {
                        resources.getDimensionPixelSize(navigationBarHeight)
                    } else {
                        0
                    }
                // This lowers the bottom margin by the navigation bar height. For example, a 48 px
                // bar and a 0 margin give -48, shifting the snackbar down by the bar height.
                setMargins(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    bottomMargin - navigationBarHeightPixels
                )
                snackbar.show()
                // The button is raised by the same pixel amount the snackbar margin changed, so
                // the two stay aligned while the snackbar shows.
                animateAddToCartButton(startOffset = 0f, endOffset = -navigationBarHeightPixels.toFloat())
                // After the medium animation time, the button slides back from the raised offset
                // to 0. This runs on the view's handler, so it is queued on the UI thread.
                it.handler.postDelayed(
                    { animateAddToCartButton(-navigationBarHeightPixels.toFloat(), 0f) },
                    resources.getInteger(R.integer.activity_animtime_medium).toLong()
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView = inflater.inflate(R.layout.ar_core_overlay_fragment, container, false)
        viewModel.trackViewInYourSpace()
        currentProduct = arguments?.getParcelable(PRODUCT_TAG)
        // This is null only when arguments is null, because a missing key reads as false.
        // showAddToCart treats null the same as false.
        isNewPdp = arguments?.getBoolean(IS_NEW_PDP)
        val coordinator = fragmentView.findViewById<CoordinatorLayout>(R.id.coordinator)
        (activity as? ARCoreActivity)?.arCoordinatorLayout = coordinator

        // Check that the product is in stock, otherwise disable the add to cart button
        if (currentProduct?.isOutOfStock == true || currentProduct?.buyable == 0) {
            Log.debug(TAG, "Out of Stock")
            // The button is still created when the item is out of stock, so showAddToCart and
            // onDestroyView handle it the same way in both branches.
            addToCartButton = ActionToggleFAB.addFAB(activity, R.drawable.ic_call_to_action)
            addToCartButton?.isDisabled = true
        } else {
            addToCartButton = ActionToggleFAB.addFAB(activity, R.drawable.ic_call_to_action)
            addToCartButton?.isDisabled = false
            // A true toggle starts an add-to-cart request. A false toggle means the button is
            // already in its cart state, so tapping opens the cart.
            addToCartButton?.setOnActionToggle { isShowingBuyItemAnimation ->
                if (isShowingBuyItemAnimation) {
                    viewModel.addToCart(currentProduct)
                } else {
                    // open the cart
                    viewCart()
                }
            }
        }

        // Hide add to Cart button until showAddToCart makes it visible
        addToCartButton?.visibility = View.GONE

        // The observer is bound to the view lifecycle, so results arriving after onDestroyView are
        // not delivered to a stale button.
        viewModel.coreOverlayState.observe(viewLifecycleOwner, { overlayState ->
            when (overlayState) {
                is ARCoreOverlayState.Success -> {
                    onSuccessAddToCart(overlayState.orderItemID, overlayState.quantity)
                }
                is ARCoreOverlayState.Error -> {
                    onErrorAddToCart()
                }
            }
        })
        return fragmentView
    }

    fun showAddToCart(visible: Boolean) {
        // Don't allow the addToCartButton to appear if we've routed here from the new PDP
        addToCartButton?.visibility = if (visible && isNewPdp != true) View.VISIBLE else View.GONE
    }

    private fun onSuccessAddToCart(orderItemID: String, quantity: Int) {
        orderItemId = orderItemID
        numberOfItemsAdded = quantity
        (activity as? ARCoreActivity)?.unityAnalyticsAddToCartTapped(currentProduct?.productArInformation?.prodId)
        if (addToCartButton != null) {
            // A quantity of 0 means nothing was added, so any order item id from the result is
            // discarded.
            if (numberOfItemsAdded == 0) {
                Log.e(TAG, "Item added to unavailable cart.")
                // passing orderId as "" since quantity = 0
                orderItemId = ""
            }
            // The snackbar waits for the button's finish animation. The isResumed check avoids
            // showing it while the fragment is paused or stopping.
            addToCartButton?.finishOperation {
                // Only show SnackBar if the fragment is resumed
                if (isResumed) {
                    // Show the number of added items unless exactly one was added
                    if (numberOfItemsAdded != 1) {
                        makeARSnackbar("${getString(R.string.ar_viewer_number_of_items_added, numberOfItemsAdded)}!  ${getString(R.string.ar_viewer_tap_on_cart)}")
                    } else {
                        makeARSnackbar("${getString(R.string.ar_viewer_items_added_to_cart)}!  ${getString(R.string.ar_viewer_tap_on_cart)}")
                    }
                }
            }
        }
    }

    private fun onErrorAddToCart() {
        // This resets the button from its in-progress state before the error is shown.
        addToCartButton?.abortOperation()
        showInternalServiceError()
    }

    private fun viewCart() {
        activity?.let {
            // The cart screen is resolved by class name at runtime. If loadIntent returns null,
            // the tap does nothing.
            loadIntent("com.zenmetix.android.feature.ecc_cart_checkout.CartCheckoutActivity")?.let { checkoutIntent ->
                it.startBottomNavActivity(checkoutIntent)
            }
        }
    }

    /**
     * The FAB is attached through the activity rather than this fragment's layout. It is removed
     * and the reference cleared before super, otherwise it would stay on screen after the view is
     * gone.
     */
    override fun onDestroyView() {
        addToCartButton?.let {
            it.removeFAB(activity, it)
            addToCartButton = null
        }
        super.onDestroyView()
    }
}
