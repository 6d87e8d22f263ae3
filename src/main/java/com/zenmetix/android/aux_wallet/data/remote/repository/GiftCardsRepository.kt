/*
 * Claims a reward as an e-gift card through one of two services, chosen by the payload type, and
 * reports the result as a ResponseState. The plain payload goes to the account service. The v3
 * payload goes to the loyalty platform's service along with the user's id and a fixed source.
 */
package com.zenmetix.android.aux_wallet.data.remote.repository

import com.zenmetix.android.aux_wallet.data.model.request.giftcards.ClaimGiftCardPayload
import com.zenmetix.android.aux_wallet.data.remote.api.ClaimGiftCardService
import com.zenmetix.android.aux_wallet.data.remote.api.kong.KongClaimGiftCardService
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import java.io.IOException
import retrofit2.HttpException

/** The wallet's gift cards; the loyalty dashboard's view model is handed one. */
interface GiftCardsRepository {

    /** Claims a reward as an e-gift card into the user's wallet: Success, or Failure with the error. */
    suspend fun claimGiftCard(payload: ClaimGiftCardPayload): ResponseState<Unit>
}

/** The gift cards over the account service's claim, or the loyalty platform's (v3) for its form. */
internal class GiftCardsRepositoryImpl(
    private val claimGiftCardService: ClaimGiftCardService,
    private val kongClaimGiftCardService: KongClaimGiftCardService,
    private val identityRepository: IdentityRepository,
) : GiftCardsRepository {

    /**
     * Only IOException is caught and turned into a Failure. Any other exception, whether from a
     * service or from getUserId, reaches the caller.
     */
    override suspend fun claimGiftCard(payload: ClaimGiftCardPayload): ResponseState<Unit> = try {
        // The when covers both sealed subtypes, so a new payload type won't compile until it is
        // routed here.
        val response = when (payload) {
            is ClaimGiftCardPayload.ClaimGiftCardRequestPayload ->
                claimGiftCardService.claimGiftCard(PRESENTATION_VERSION, payload)
            is ClaimGiftCardPayload.ClaimGiftCardRequestV3 ->
                kongClaimGiftCardService.claimGiftCard(identityRepository.getUserId(), PRESENTATION_VERSION, SOURCE_SYSTEM, payload)
        }
        // Any non-2xx reply, say a 409, becomes a Failure that wraps an HttpException built from
        // that response.
        if (response.isSuccessful) Success(Unit) else Failure(HttpException(response))
    } catch (e: IOException) {
        Failure(e)
    }

    /**
     * PRESENTATION_VERSION goes with every claim, and the v3 call also sends SOURCE_SYSTEM.
     */
    private companion object {
        const val PRESENTATION_VERSION = "1"
        const val SOURCE_SYSTEM = "MOBILE_APP"
    }
}
