package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.zenmetix.android.analytics.helper.purchase.PurchaseAnalyticsHelper
import com.zenmetix.android.aux_cart_core.repository.remote.model.request.cart.SignifyDController
import com.zenmetix.android.aux_security_centre.remote.repository.SecurityMfaRepository
import com.zenmetix.android.core.dagger.presentation.ViewModelStateFactory
import com.zenmetix.android.core.json.JsonObjectFactory
import com.zenmetix.android.core.nudata.NuDetectControllerActivityLifecycleCallbacks
import com.zenmetix.android.core.nudata.toolkit.NuDataPayloadGenerator
import com.zenmetix.android.core.remoteconfig.BCPInterface
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import com.zenmetix.android.feature.ecc_cart_checkout.analytics.CartDevlyticsHelper
import com.zenmetix.android.feature.ecc_cart_checkout.data.PurchaseCtrlFacade
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.remote.repository.DigitalCheckoutRepository
import com.zenmetix.android.feature.ecc_cart_checkout.remote.mapper.OrderConfirmationMapper
import com.zenmetix.android.feature.ecc_cart_checkout.util.PaypalManager
import com.zenmetix.android.feature.ecc_cart_checkout.util.ProgressiveLeasingRepository

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Builds a CheckoutViewModel from a SavedStateHandle plus dependencies injected once into the
 * factory. Each ViewModel it creates receives these same injected references, so the factory holds
 * no per-screen state of its own.
 */
class CheckoutViewModelFactory @Inject constructor(
    private val checkoutRepo: DigitalCheckoutRepository,
    private val purchaseCtrlFacade: PurchaseCtrlFacade,
    private val paypalManager: PaypalManager,
    private val nuDetectController: NuDetectControllerActivityLifecycleCallbacks,
    private val nuDataPayloadGenerator: NuDataPayloadGenerator,
    private val identityRepository: IdentityRepository,
    private val securityMfaRepository: SecurityMfaRepository,
    private val progressiveLeasingRepository: ProgressiveLeasingRepository,
    private val purchaseAnalyticsHelper: PurchaseAnalyticsHelper,
    private val jsonObjectFactory: JsonObjectFactory,
    private val devlytics: CartDevlyticsHelper,
    private val signifyDController: SignifyDController,
    private val bcpInterface: BCPInterface,
    @Named("IoDispatcher") private val ioDispatcher: CoroutineDispatcher,
    private val orderConfirmationMapper: OrderConfirmationMapper
) : ViewModelStateFactory<CheckoutViewModel> {

    /**
     * Called with the handle for the screen being created; the handle is passed first so the
     * ViewModel can restore its state after process death.
     */
    override fun create(handle: SavedStateHandle): CheckoutViewModel {
        // Arguments are positional and must match the CheckoutViewModel constructor order exactly.
        // Several share a shape, so reordering them there without updating this call could still
        // compile while wiring the wrong dependency.
        return CheckoutViewModel(
                handle,
                checkoutRepo,
                purchaseCtrlFacade,
                paypalManager,
                nuDetectController,
                nuDataPayloadGenerator,
                identityRepository,
                securityMfaRepository,
            progressiveLeasingRepository,
                purchaseAnalyticsHelper,
                jsonObjectFactory,
                devlytics,
                signifyDController,
                bcpInterface,
                ioDispatcher,
            orderConfirmationMapper
        )
    }
}
