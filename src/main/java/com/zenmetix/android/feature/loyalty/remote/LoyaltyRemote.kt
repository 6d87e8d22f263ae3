/*
 * The Retrofit interface for the loyalty dashboard and campaign activation; the member-profile
 * calls come from LPRRemote.
 */
package com.zenmetix.android.feature.loyalty.remote

import com.zenmetix.android.aux_loyalty.data.uimodel.ProSavingsUIModel
import com.zenmetix.android.aux_loyalty.remote.LPRRemote
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.ktx.useAndroidAuthHeader
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The loyalty dashboard's services (signed as the user): the member profile, the dashboard and offer activation. */
interface LoyaltyRemote : LPRRemote {

    @GET("api/loyalty/dashboard")
    suspend fun getComprehensiveDashboardData(): ProSavingsUIModel

    /**
     * Response<Unit> returns an error status as a value to check rather than throwing.
     */
    @POST("api/loyalty/campaigns/{campaignId}/activate")
    suspend fun activateCampaignOffer(@Path("campaignId") campaignId: String): Response<Unit>

    companion object {
        @JvmStatic
        fun create(client: OkHttpClient, baseUrl: String): LoyaltyRemote =
            CoreRemoteUtils.buildRetrofit(baseUrl, client.newBuilder().useAndroidAuthHeader().build()).create(LoyaltyRemote::class.java)
    }
}
