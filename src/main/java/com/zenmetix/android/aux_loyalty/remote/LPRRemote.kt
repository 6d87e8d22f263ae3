/*
 * Retrofit definition of the loyalty membership call.
 */
package com.zenmetix.android.aux_loyalty.remote

import com.zenmetix.android.aux_loyalty.models.LoyaltyResponse
import retrofit2.http.GET

/** The loyalty program's member profile service, shared by the loyalty screens. */
interface LPRRemote {

    /**
     * Returns the body directly, so a non-2xx reply throws HttpException.
     */
    @GET("api/loyalty/membership")
    suspend fun getMembership(): LoyaltyResponse
}
