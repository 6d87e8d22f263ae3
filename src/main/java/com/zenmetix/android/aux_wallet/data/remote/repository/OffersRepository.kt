/*
 * Fetches one page of the signed-in user's wallet offers and turns it into UI models wrapped in a
 * ResponseState. getOffers calls the Retrofit service and maps each OfferResponse with toUiModel.
 * It then works out from the offset, the page size and the total whether more pages follow. Every
 * thrown error becomes a Failure instead of escaping to the caller. Callers page through the
 * offers by passing the next offset themselves.
 */
package com.zenmetix.android.aux_wallet.data.remote.repository

import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferUIModel
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OffersUIModel
import com.zenmetix.android.core.devlytics.EntryPointAttribute
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.ktx.useAndroidAuthHeader
import com.zenmetix.android.core.remote.model.UnauthorizedException
import com.zenmetix.android.core.remote.model.UserForbidden
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The signed-in user's wallet offers, a page at a time (offset and limit), from the offers service.
 */
class OffersRepository @Inject constructor(private val okHttpClient: OkHttpClient) {

    interface OffersService {
        @GET("api/wallet/offers")
        suspend fun getOffers(
            @Query("activeOnly") onlyActiveOffers: Boolean,
            @Query("offerType") offerType: String?,
            @Query("channel") channel: String?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("entryPoint") entryPoint: String
        ): OffersResponse
    }

    data class OffersResponse(val offers: List<OfferResponse> = emptyList(), val total: Int = 0)

    data class OfferResponse(
        val id: String,
        val title: String = "",
        val description: String = "",
        val imageUrl: String = "",
        val barcode: String = "",
        val expiration: String = "",
        val terms: String = "",
        val offerType: String? = null,
        val serviceChannel: String? = null,
        val activationValue: String? = null,
        val minimumSpend: Double? = null,
        val catalogId: String? = null,
        val activated: Boolean = false,
        val active: Boolean = true
    )

    /**
     * Built once, on the first getOffers call, from a copy of the injected client that adds the
     * Android auth header; later calls reuse it.
     */
    private val service: OffersService by lazy {
        CoreRemoteUtils.buildRetrofit(CoreRemoteUtils.baseUrl, okHttpClient.newBuilder().useAndroidAuthHeader().build())
            .create(OffersService::class.java)
    }

    suspend fun getOffers(
        onlyActiveOffers: Boolean,
        offerType: String?,
        channel: String?,
        offset: Int,
        pageLimit: Int,
        entryPointAttribute: EntryPointAttribute
    ): ResponseState<OffersUIModel> = try {
        // Retrofit leaves a null offerType or channel out of the query; the entry point is sent by
        // its name.
        val response = service.getOffers(onlyActiveOffers, offerType, channel, offset, pageLimit, entryPointAttribute.name)
        // More pages exist while the offers seen so far fall short of the total: offset 20 with 10
        // offers and total 35 gives 30 < 35, so true; with total 30 it is false.
        Success(OffersUIModel(response.offers.map { it.toUiModel() }, offset + response.offers.size < response.total))
    } catch (e: HttpException) {
        // 401 and 403 become the app's own unauthorized and forbidden exceptions; any other status
        // keeps the HttpException itself.
        Failure(
            when (e.code()) {
                401 -> UnauthorizedException()
                403 -> UserForbidden()
                else -> e
            }
        )
    } catch (e: Exception) {
        // Network, parsing and any other failure also come back as a Failure, so callers only ever
        // get a ResponseState.
        Failure(e)
    }

    /**
     * hasMinimumSpend is true only for a positive amount: null or 0.0 gives false, 25.0 gives
     * true.
     */
    private fun OfferResponse.toUiModel() = OfferUIModel(
        id, title, description, imageUrl, barcode, expiration, terms, offerType, serviceChannel,
        activationValue, (minimumSpend ?: 0.0) > 0.0, catalogId, activated, active
    )
}
