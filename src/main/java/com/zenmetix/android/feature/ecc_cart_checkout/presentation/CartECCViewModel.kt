/*
 * Loads the cart over OkHttp on the IO dispatcher and publishes it through cart and loading. It
 * also runs the email-cart form by writing the fields of emailCartActions, which the form
 * observes. Both requests run in viewModelScope, so they are cancelled with the view model, and
 * their results are written back on the main thread once withContext returns. The cart count is
 * refreshed through CartQuantityHelper only when a cart was parsed.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.analytics.helper.purchase.PurchaseAnalyticsHelper
import com.zenmetix.android.core.helper.CartQuantityHelper
import com.zenmetix.android.core.minicart.ecc.remote.model.response.EccViewCartResponse
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.utils.SingleLiveEvent
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.CartDisplay
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.isValidEmail
import com.zenmetix.android.feature.ecc_cart_checkout.ui.composable.EmailCartAction
import com.zenmetix.android.feature.ecc_cart_checkout.ui.composable.EmailCartActions
import com.zenmetix.android.sdk.util.GsonManager
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import timber.log.Timber

/**
 * The cart screen's view model: the cart from the cart service (GET api/dcc/cart), shared with the
 * sheets the cart screen opens, and the email-cart form's sends (POST api/dcc/cart/email). Each cart read also has
 * the cart tab's count fetched again (a placed order emptied the cart).
 */
class CartECCViewModel @Inject constructor(
    private val okHttpClient: OkHttpClient,
    val purchaseAnalyticsHelper: PurchaseAnalyticsHelper,
    private val cartQuantityHelper: CartQuantityHelper,
) : ViewModel() {

    private val _cart = MutableLiveData<CartDisplay>()
    val cart: LiveData<CartDisplay> = _cart

    /** True while the cart is being fetched. */
    val loading = MutableLiveData(false)

    /**
     * EmailCartComposable reads these fields as Compose state, so every write made here redraws
     * the form.
     */
    val emailCartActions = EmailCartActions()

    /** True once the cart has been emailed. */
    val cartEmailSuccessResult = SingleLiveEvent<Boolean>()

    /** Fetches the cart again; a failed fetch keeps the cart shown before. */
    fun refreshCart() {
        // Set before launching and cleared after the try on every path, so the spinner ends even
        // when the request throws.
        loading.value = true
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    okHttpClient.newCall(Request.Builder().url(CoreRemoteUtils.baseUrl + "api/dcc/cart").build()).execute().use {
                        // A non-2xx status yields null and leaves the cart untouched; use closes
                        // the response either way.
                        if (it.isSuccessful) GsonManager.getInstance().fromJson(it.body!!.string(), EccViewCartResponse::class.java) else null
                    }
                }
                response?.let {
                    // A missing item list becomes empty, so the screen always gets a list; the
                    // subtotal may still be null.
                    _cart.value = CartDisplay(it.cartId, it.cartItems.orEmpty(), it.cartSummary?.subTotal)
                    cartQuantityHelper.updateCartQuantity()
                }
            } catch (e: Exception) {
                // Network, missing-body and JSON errors all end here, so loading is still cleared
                // below.
                Timber.e(e)
            }
            loading.value = false
        }
    }

    /** The email-cart form's action: an address typed, or the send, which checks the address first. */
    fun checkoutEmailCart(action: EmailCartAction, cartId: String) {
        when (action) {
            is EmailCartAction.OnEmailChange -> {
                // Typing clears the last message, so a stale error does not stay while the address
                // is edited.
                emailCartActions.email = action.email
                emailCartActions.errorRes = null
            }
            EmailCartAction.OnSendClick -> {
                val email = emailCartActions.email.trim()
                if (!isValidEmail(email)) {
                    emailCartActions.errorRes = R.string.email_cart_invalid_email
                    // An invalid address only sets the message and sends nothing; sending stays
                    // false.
                    return
                }
                // Disables the send button until the request ends, which keeps a second tap from
                // starting another send.
                emailCartActions.sending = true
                viewModelScope.launch {
                    val sent = try {
                        withContext(Dispatchers.IO) {
                            val body = JSONObject().put("emailAddress", email).toString().toRequestBody("application/json".toMediaType())
                            okHttpClient.newCall(Request.Builder().url(CoreRemoteUtils.baseUrl + "api/dcc/cart/email?cartId=$cartId")
                                .post(body).build()).execute().use { it.isSuccessful }
                        }
                    } catch (e: IOException) {
                        // An I/O failure counts as not sent, the same as a non-2xx status.
                        false
                    }
                    emailCartActions.sending = false
                    if (sent) {
                        cartEmailSuccessResult.value = true
                    } else {
                        // Every failure shows the same message, and the typed address is kept for
                        // a retry.
                        emailCartActions.errorRes = R.string.email_cart_failed
                    }
                }
            }
        }
    }
}
