package com.zenmetix.android.feature.wallet.offers.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zenmetix.android.aux_search.models.SearchType
import com.zenmetix.android.aux_search.models.response.SearchResult
import com.zenmetix.android.aux_search.service.SharedProductSearchService
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState
import com.zenmetix.android.core.analytics.CoreDeviceManager
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.helper.ProUserProfileManager
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.session.data.repository.IdentityRepositoryImpl
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import com.zenmetix.android.feature.wallet.offers.mapper.EligibleOfferItemMapper
import retrofit2.Response
import timber.log.Timber

/**
 * Loads eligible products for one catalog as a single page, reporting the raw result and errors
 * through callbacks.
 */
class OffersDetailV2ItemsPagingSource(
    private val catalogId: String?,
    private val sharedSearchService: SharedProductSearchService,
    private val identityRepository: IdentityRepository,
    private val mapper: EligibleOfferItemMapper,
    private val localRemoteConfigImpl: LocalRemoteConfigImpl,
    val onApiSuccess: (SearchResult) -> Unit,
    val onApiException: (Throwable) -> Unit,
    private val pageLimit: Int,
) : PagingSource<Int, OfferEligibleProductUiState>() {
    class EligibleItemsLoadException : Exception()

    /**
     * Returning null makes every refresh start over with the one request this source makes.
     */
    override fun getRefreshKey(state: PagingState<Int, OfferEligibleProductUiState>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OfferEligibleProductUiState> {
        return try {

            val response = searchEligibleItems()
            // A missing body, such as on a non-2xx response, becomes a Failure instead of
            // throwing.
            val result: ResponseState<SearchResult> = response.body()?.let { Success(it) }
                ?: Failure(EligibleItemsLoadException())

            if(result is Success) {
                val productList = result.data.items
                // An empty or null item list counts as an error, so the screen shows the failure
                // path instead of an empty page.
                if (productList.isNullOrEmpty()) {
                    val exception = EligibleItemsLoadException()
                    onApiException(exception)
                    return LoadResult.Error(exception)
                }

                // Called before mapping, so the caller sees the full result even though at most
                // pageLimit items are shown.
                onApiSuccess(result.data)

                // Single page only: no previous or next key
                LoadResult.Page(
                    data = productList
                        .take(pageLimit)
                        .map {
                            mapper.toUiState(it)
                        }.ifEmpty { emptyList() },
                    prevKey = null,
                    nextKey = null
                )
            }else {
                // The logged and returned error is the real failure, but the callback always gets
                // a fresh EligibleItemsLoadException.
                val failure = (result as? Failure<*>)?.throwable ?: EligibleItemsLoadException()
                Timber.d(failure.localizedMessage)
                onApiException(EligibleItemsLoadException())
                LoadResult.Error(failure)
            }
        } catch (e: Exception) {
            // Exceptions thrown here, including by the callbacks, reach neither onApiException nor
            // the caller as a throw; they only become an error result.
            Timber.d(e.localizedMessage)
            LoadResult.Error(e)
        }
    }

    private suspend fun searchEligibleItems(): Response<SearchResult> {
        val deviceId = CoreDeviceManager.getDeviceId()
        // This cast throws ClassCastException for any other IdentityRepository, which load turns
        // into an error result.
        val marketId = (identityRepository as IdentityRepositoryImpl).getMarketId()
        val pageNumber = CoreRemoteUtils.pageNumber
        val store = UserManager.getCustomerType()
        val multiSellerBopis = localRemoteConfigImpl.isEnabled(SwitchDevControl.ENABLE_MULTI_STORE_BOPIS)
        val distance = CoreRemoteUtils.searchConfig.distance
        val inventoryPosition = CoreRemoteUtils.searchConfig.inventoryPosition
        val proprofiles = ProUserProfileManager.getProProfiles()
        // Tokens follow the user's tier: pro first, then logged in, then guest, as one
        // comma-separated string split into a list.
        val proTokens = (if (UserManager.isProUser()) ProUserProfileManager.proUserTokens
        else if (UserManager.isLoggedIn()) ProUserProfileManager.loggedInUserTokens
        else ProUserProfileManager.guestUserTokens).split(",")
        val retailIdentity = CoreRemoteUtils.searchConfig.retailIdentity

        val response = sharedSearchService.searchProducts(
            deviceId = deviceId,
            marketId = marketId,
            pageNumber = pageNumber,
            store = store,
            maximumPageSize = pageLimit,
            searchType = SearchType.NVALUE,
            catalogId = catalogId,
            multiSellerBopis = multiSellerBopis,
            retailIdentity = retailIdentity,
            distance = distance,
            inventoryPosition = inventoryPosition,
            proprofiles = proprofiles,
            proTokens = proTokens,
        )

        return response
    }

    companion object {
    }
}
