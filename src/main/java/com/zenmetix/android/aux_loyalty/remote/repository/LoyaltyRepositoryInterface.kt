/*
 * Declares the loyalty data source. Dashboard loads come back as flows, for a single component or
 * for the whole dashboard. The interface also covers a campaign activation, a campaign reset and a
 * process-wide enrollment flag.
 */
package com.zenmetix.android.aux_loyalty.remote.repository

import com.zenmetix.android.aux_loyalty.data.uimodel.LoyaltyCompanionUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.ProSavingsUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Response

/**
 * The loyalty program's data for the signed-in user.
 */
interface LoyaltyRepositoryInterface {

    /** The part of the dashboard a load is for; null loads the whole dashboard. */
    enum class LoyaltyComponent {
        REWARDS, MINI_DASHBOARD, LOYALTY_REWARDS, PAINT_REWARDS, MEMBERSHIP_TIERS, PRO_SAVINGS, WALLET,
        BONUS_REWARDS_POINTS, PROFILE, TIER, POINTS, PROMOTIONS, CLAIM_GIFT
    }

    /**
     * Each part the dashboard can load on its own is named here.
     */
    fun getLoyaltyData(component: LoyaltyComponent?): Flow<LoyaltyCompanionUIModel>

    fun getComprehensiveDashboardData(): Flow<ProSavingsUIModel>

    /**
     * The flow emits the raw Retrofit Response, so callers check isSuccessful themselves.
     */
    fun activateCampaignOffer(campaignId: String): Flow<Response<Unit>>

    fun clearCampaigns()

    /**
     * Because the flow sits in the companion, every implementation and every collector shares this
     * one flow for the life of the process.
     */
    companion object {
        /** Whether the user is enrolled in the pro loyalty program; null until the program has answered. */
        val enrollmentStatus = MutableStateFlow<Boolean?>(null)
    }
}
