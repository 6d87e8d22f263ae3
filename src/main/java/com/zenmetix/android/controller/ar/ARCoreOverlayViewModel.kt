package com.zenmetix.android.controller.ar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenmetix.android.analytics.AnalyticsManager
import com.zenmetix.android.analytics.helper.PDPGaugeAnalyticsHelper
import com.zenmetix.android.core.logger.Log
import com.zenmetix.android.core.minicart.ecc.domain.model.AddToCartPayload
import com.zenmetix.android.core.minicart.ecc.domain.repository.DCCMiniCartRepository
import com.zenmetix.android.core.schedulers.BaseSchedulerProvider
import com.zenmetix.android.sdk.model.product.MapPriceController
import com.zenmetix.android.sdk.model.product.Product
import com.zenmetix.android.sdk.repository.cart.CartRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Hosts the single add-to-cart flow for the AR overlay and reports its outcome through
 * coreOverlayState; analytics calls go straight through to the helpers.
 */
class ARCoreOverlayViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val dccMiniCartRepository: DCCMiniCartRepository,
    private val schedulers: BaseSchedulerProvider,
    private val pdpGaugeAnalyticsHelper: PDPGaugeAnalyticsHelper
) : ViewModel() {

    companion object {
        /**
         * Log tag shared by this view model's messages; it reads as the overlay fragment's name
         * rather than this class.
         */
        val TAG = "ARCoreOverlayFragment"
    }

    // tracking rx observables
    private val compositeDisposable = CompositeDisposable()

    // expose a livedata to communicate the state of the overlay
    private val overlayStateLiveData = MutableLiveData<ARCoreOverlayState>()

    /**
     * Read-only view of overlayStateLiveData so observers cannot post states themselves.
     */
    val coreOverlayState : LiveData<ARCoreOverlayState>
        get() = overlayStateLiveData


    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //    AddToCart
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * Add product to cart.
     */
    fun addToCart(currentProduct: Product?) {

       // A null product skips this and every later step; no state is posted, so observers see
       // nothing.
       currentProduct?.let {
            MapPriceController.ignoreMapPricingFor(currentProduct)
        }

        // determine the quantity
        val minQty = if ((currentProduct?.minimumQty ?: 0) > 1) currentProduct?.minimumQty ?: 0 else 1
        // Minimum and multiple each fall back to 1 when null, zero or 1; the larger wins. Example:
        // minimumQty 3, multipleQty 5 gives quantity 5; both null gives 1. The larger is not
        // rounded to a multiple, so minimumQty 6 with multipleQty 4 gives 6.
        val multpleQty = if ((currentProduct?.multipleQty ?: 0) > 1) currentProduct?.multipleQty ?: 0 else 1
        val quantity = if (minQty >= multpleQty) minQty else multpleQty

        // do a regular add to cart using DccMiniCart
        val addTocartObservable =
            currentProduct?.let {
                // Only one payload is sent, so only the first returned cart item is read on
                // success.
                dccMiniCartRepository.addToCart(
                    listOf(
                        AddToCartPayload(
                            productId = it.recordId,
                            quantity = quantity
                        )
                    )
                )
        }
        // subscribe to an addToCart operation
        addTocartObservable?.subscribeOn(schedulers.io())
            ?.observeOn(schedulers.ui())
            ?.let { observable ->
                compositeDisposable.add(
                    observable.subscribeBy(
                        onSuccess = { addToCartSuccess ->

                            // find the cartItem id
                            addToCartSuccess.cartItems?.firstOrNull()?.cartItemId?.let {
                                // Runs only when the response carries a cart item id; a success
                                // without one posts no state at all.
                                onSuccessAddToCart(
                                    currentProduct = currentProduct,
                                    orderItemID = it,
                                    quantity = quantity
                                )
                            }
                        },
                       onError = {
                           onErrorAddToCart(it)
                       }
                    ))
            }
    }

    /**
     * Post [Error] to [overlayStateLiveData] to notify
     * interested observers of the error.
     *
     * @param error [Throwable]
     */
    private fun onErrorAddToCart(error: Throwable) {

        // log
        Log.error(TAG, error, "error adding product to cart")

        // notify observers of error adding product to cart
        overlayStateLiveData.postValue(
            ARCoreOverlayState.Error)
    }

    /**
     * Post [Success] to [overlayStateLiveData] to indicate
     * that a cart item has been successfully added to the cart.
     *
     * @param currentProduct [Product]
     * @param orderItemID String
     * @param quantity Int
     */
    private fun onSuccessAddToCart(
        currentProduct: Product?,
        orderItemID: String,
        quantity: Int
    ) {

        // refresh cart
        cartRepository.refreshCart()

        // track addToCart
        AnalyticsManager.getInstance().trackArAddToCart(currentProduct, quantity)

        // notify observers
        overlayStateLiveData.postValue(
            ARCoreOverlayState.Success(
                orderItemID = orderItemID,
                quantity = quantity
            ))
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //    Data model
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Encapsulates the data model for the core ARCore Overlay fragment.
     */
    sealed class ARCoreOverlayState  {

        /**
         * Carries no detail; the cause is only logged in onErrorAddToCart.
         */
        object Error : ARCoreOverlayState()

        /**
         * Holds the cart item id from the response and the quantity computed in addToCart, not a
         * quantity echoed by the server.
         */
        class Success(
            val orderItemID: String,
            val quantity: Int
        ) : ARCoreOverlayState()
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //    Override
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Clean up observables
     */
    override fun onCleared() {
        // dispose of all observables
        compositeDisposable.dispose()
        // call super
        super.onCleared()
    }


    /**
     * Separate from the cart flow; it only forwards to the gauge analytics helper.
     */
    fun trackViewInYourSpace() {
        // track using analytics Helper
        pdpGaugeAnalyticsHelper.trackViewInYourSpace()
    }

}
