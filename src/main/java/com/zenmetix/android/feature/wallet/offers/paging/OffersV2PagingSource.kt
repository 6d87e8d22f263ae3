package com.zenmetix.android.feature.wallet.offers.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zenmetix.android.aux_wallet.data.remote.repository.OffersRepository
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferUIModel
import com.zenmetix.android.core.devlytics.EntryPointAttribute
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Success
import timber.log.Timber

class OffersV2PagingSource(
    private val repository: OffersRepository,
    val onApiException: (Throwable) -> Unit,
    val pageLimit: Int = 10,
    private val onlyActiveOffers: Boolean = true,
    private val offerType: String? = null,
    private val channel: String? = null,
    private val entryPointAttribute: EntryPointAttribute = EntryPointAttribute.WALLET
) : PagingSource<Int, OfferUIModel>() {

    override fun getRefreshKey(state: PagingState<Int, OfferUIModel>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OfferUIModel> {
        return try {
            // The key is an offset, so the first load starts at 0.
            val cardNumber = params.key ?: 0
            val result = repository.getOffers(onlyActiveOffers,offerType,channel,cardNumber,pageLimit,entryPointAttribute)
            if(result is Success){
                val uiModel = result.data
                val productList = uiModel.offers
                LoadResult.Page(
                    data = productList,
                    prevKey = null,
                    nextKey = if (uiModel.hasMore) cardNumber + pageLimit else null
                )
            }else {
                // A Failure without its cause falls back to a bare Throwable so the callback and
                // error result still get a value.
                val failure = (result as? Failure<*>)?.throwable ?: Throwable()
                onApiException(failure)
                Timber.d(failure.localizedMessage)
                LoadResult.Error(failure)
            }
        } catch (e: Exception) {
            Timber.d(e.localizedMessage)
            LoadResult.Error(e)
        }
    }

    companion object {
    }
}
