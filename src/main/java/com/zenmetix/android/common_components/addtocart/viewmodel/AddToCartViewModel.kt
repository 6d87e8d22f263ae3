/*
 * Sends add-to-cart requests and exposes one LiveData that moves from Uninitialized to Loading and
 * then to Success or Failure. Both addToCart overloads go through send and differ only in how they
 * rework the answer. @JvmOverloads gives the class a no-argument constructor, which
 * ViewModelProvider's default factory needs. That constructor builds the service on a plain
 * OkHttpClient.
 */
package com.zenmetix.android.common_components.addtocart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.common_components.addtocart.models.client.request.AddToCartClientRequest
import com.zenmetix.android.common_components.addtocart.models.client.request.AddToCartItem
import com.zenmetix.android.common_components.addtocart.models.client.response.AddToCartResponse
import com.zenmetix.android.common_components.addtocart.remote.AddToCartService
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Loading
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.presentation.Uninitialized
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.model.UnauthorizedException
import com.zenmetix.android.core.remote.model.UserForbidden
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.HttpException
import java.math.BigDecimal

/**
 * The add to cart shared by a screen's views (activity scope): sends the request and holds the
 * answer (Loading, then Success or Failure) until a screen has read it (reset).
 */
class AddToCartViewModel @JvmOverloads constructor(
    private val service: AddToCartService = CoreRemoteUtils.buildRetrofit(CoreRemoteUtils.baseUrl, OkHttpClient())
        .create(AddToCartService::class.java),
) : ViewModel() {

    /**
     * Starts as Uninitialized; responseLiveData and getAddToCartResponses hand out this same
     * object.
     */
    private val response = MutableLiveData<ResponseState<AddToCartResponse>>(Uninitialized)
    /**
     * Declared nullable, but it always holds the non-null response.
     */
    val responseLiveData: LiveData<ResponseState<AddToCartResponse>>? = response

    fun getAddToCartResponses(): LiveData<ResponseState<AddToCartResponse>> = response

    /**
     * Plain add: the answer is posted unchanged.
     */
    fun addToCart(request: AddToCartClientRequest) = send(request) { it }

    /** One configured item: the answer also carries the item, its price of one and its attributes. */
    fun addToCart(itemId: String, quantity: Int, price: BigDecimal?, attributes: HashMap<String, String>) =
        send(AddToCartClientRequest(items = listOf(AddToCartItem(itemId, quantity)))) {
            // The requested quantity replaces the cart's quantity in the answer: asking for 2 when
            // the cart now holds 5 posts 2. The price and attributes are carried over as given.
            it.copy(itemId = itemId, quantity = quantity, productPrice = price, attributes = attributes)
        }

    private fun send(request: AddToCartClientRequest, answer: (AddToCartResponse) -> AddToCartResponse) {
        // Set before the coroutine starts, on the caller's thread; setValue needs the main thread.
        response.value = Loading
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting the value here is allowed,
            // and the call is cancelled along with the view model.
            response.value = try {
                Success(answer(service.addToCart(request)))
            } catch (e: HttpException) {
                Failure(when (e.code()) {
                    // e.message() is the HTTP status message, which the mapped exceptions keep.
                    401 -> UnauthorizedException(e.message())
                    403 -> UserForbidden(e.message())
                    else -> e
                })
            } catch (e: Exception) {
                Failure(e)
            }
        }
    }

    /**
     * Observers receive Uninitialized, which replaces the previous result.
     */
    fun reset() {
        response.value = Uninitialized
    }

    /** Forgets the last add's result, so that the next screen observing the responses does not see it again. */
    fun resetBackgroundStates() = reset()
}
