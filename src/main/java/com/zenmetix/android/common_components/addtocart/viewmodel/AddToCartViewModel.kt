package com.zenmetix.android.common_components.addtocart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.common_components.addtocart.models.client.response.AddToCartResponse
import com.zenmetix.android.core.minicart.ecc.data.DCCMiniCartRepositoryImpl
import com.zenmetix.android.core.minicart.ecc.domain.model.AddToCartPayload
import com.zenmetix.android.core.minicart.ecc.domain.repository.DCCMiniCartRepository
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Loading
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.presentation.Uninitialized
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.math.BigDecimal

/**
 * Adds an item to the user's cart (through the cart service's mini cart) and tells its screen how
 * the add went: Loading, then Success with the [AddToCartResponse] or Failure with the cause.
 */
class AddToCartViewModel(
    private val repository: DCCMiniCartRepository = DCCMiniCartRepositoryImpl(OkHttpClient()),
) : ViewModel() {

    private val responses = MutableLiveData<ResponseState<*>>(Uninitialized)

    fun getAddToCartResponses(): LiveData<ResponseState<*>> = responses

    fun addToCart(itemId: String, quantity: Int, price: BigDecimal?, attributes: HashMap<String, String>) {
        responses.value = Loading
        viewModelScope.launch(Dispatchers.IO) {
            val state = repository.addToCart(listOf(AddToCartPayload(itemId, quantity)))
                .map<ResponseState<*>> { Success(AddToCartResponse(itemId = itemId, quantity = quantity, productPrice = price, attributes = attributes)) }
                .onErrorReturn { Failure<Nothing>(it) }.blockingGet()
            responses.postValue(state)
        }
    }

    /** Forgets the last add's result, so that the next screen observing the responses does not see it again. */
    fun resetBackgroundStates() {
        responses.value = Uninitialized
    }
}
