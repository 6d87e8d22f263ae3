package com.zenmetix.android.common_components.addtocart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.common_components.addtocart.models.client.request.AddToCartClientRequest
import com.zenmetix.android.common_components.addtocart.models.client.response.AddToCartResponse
import com.zenmetix.android.common_components.addtocart.remote.AddToCartService
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Loading
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.presentation.Uninitialized
import com.zenmetix.android.core.remote.model.UnauthorizedException
import com.zenmetix.android.core.remote.model.UserForbidden
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * The add to cart shared by a screen's views (activity scope): sends the request and holds the
 * answer until a screen has read it (reset).
 */
class AddToCartViewModel(private val service: AddToCartService) : ViewModel() {

    private val response = MutableLiveData<ResponseState<AddToCartResponse>>(Uninitialized)
    val responseLiveData: LiveData<ResponseState<AddToCartResponse>>? = response

    fun addToCart(request: AddToCartClientRequest) {
        response.value = Loading
        viewModelScope.launch {
            response.value = try {
                Success(service.addToCart(request))
            } catch (e: HttpException) {
                Failure(when (e.code()) {
                    401 -> UnauthorizedException(e.message())
                    403 -> UserForbidden(e.message())
                    else -> e
                })
            } catch (e: Exception) {
                Failure(e)
            }
        }
    }

    fun reset() {
        response.value = Uninitialized
    }
}
