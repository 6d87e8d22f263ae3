/*
 * Serves the loyalty screens from LoyaltyRemote as cold flows, so each collection starts its own
 * request. The membership is mapped into the companion model, including paint rewards and
 * activatable offers. The dashboard is fetched once and reused, and offer activation returns the
 * raw response.
 */
package com.zenmetix.android.feature.loyalty.remote.repository

import com.zenmetix.android.aux_loyalty.data.uimodel.ExtraPointOffersUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.LoyaltyCompanionUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.OfferDetails
import com.zenmetix.android.aux_loyalty.data.uimodel.PaintRewardsUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.ProSavingsUIModel
import com.zenmetix.android.aux_loyalty.models.LoyaltyResponse
import com.zenmetix.android.aux_loyalty.remote.repository.LoyaltyRepositoryInterface
import com.zenmetix.android.aux_loyalty.view.LoyaltyProgressView
import com.zenmetix.android.core.remote.model.UnauthorizedException
import com.zenmetix.android.core.remote.model.UserForbidden
import com.zenmetix.android.feature.loyalty.models.mapper.LoyaltyModelMapper
import com.zenmetix.android.feature.loyalty.remote.LoyaltyRemote
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import retrofit2.Response

/**
 * The loyalty program's repository over the loyalty remote; the comprehensive dashboard (the
 * member's campaigns) is kept until clearCampaigns.
 */
class LoyaltyRepository @Inject constructor(
    private val loyaltyRemote: LoyaltyRemote
) : LoyaltyRepositoryInterface {

    /**
     * Kept in memory by this repository instance and set only after a fetch returns.
     */
    private var campaigns: ProSavingsUIModel? = null

    override fun getLoyaltyData(component: LoyaltyRepositoryInterface.LoyaltyComponent?): Flow<LoyaltyCompanionUIModel> = flow {
        val response = loyaltyRemote.getMembership()
        // Paint rewards and the offer list are optional; each becomes null when the response has
        // none.
        emit(LoyaltyCompanionUIModel(response, response.claimedGiftCards, response.offers,
            LoyaltyModelMapper.mapUnclaimedGiftCards(response), response.paintRewards?.let(::paintRewards),
            ExtraPointOffersUIModel(response.offers?.map {
                // Activated offers get an empty button label and count as live, while the others
                // get Activate. The offer's id goes in activationUrl.
                OfferDetails(title = it.title, isActivated = it.isActivated, isAwaitingAssist = false, isOfferLive = it.isActivated,
                    buttonText = if (it.isActivated) "" else "Activate", activationUrl = it.id)
            })))
    }.mapErrors()

    /** The paint rewards page's model: the spend, what it converted to, the progress bar's levels and a row per level. */
    private fun paintRewards(paint: LoyaltyResponse.PaintRewards): PaintRewardsUIModel {
        // With earnedAmount printing as 25, this reads "$25 in paint rewards", and the banner uses
        // it twice.
        val earned = "$${paint.earnedAmount} in paint rewards"
        return PaintRewardsUIModel(
            PaintRewardsUIModel.BannerData(earned, "$${paint.earnedAmount}", paint.spendAmount, earned, paint.convertedAmount, paint.convertedAmount > 0),
            paint.levels.map { LoyaltyProgressView.Level(value = it.spend, trueValue = it.spend, name = "$${it.spend}", isForPaintRewards = true) },
            paint.levels.map { "Spend $${it.spend} on paint: $${it.reward} in paint rewards" })
    }

    override fun getComprehensiveDashboardData(): Flow<ProSavingsUIModel> = flow {
        // A cached dashboard is emitted without a request. Otherwise the fetched one is stored
        // before it is emitted.
        emit(campaigns ?: loyaltyRemote.getComprehensiveDashboardData().also { campaigns = it })
    }.mapErrors()

    /**
     * This flow skips mapErrors, and an error status does not throw, so callers check the status
     * themselves.
     */
    override fun activateCampaignOffer(campaignId: String): Flow<Response<Unit>> = flow {
        emit(loyaltyRemote.activateCampaignOffer(campaignId))
    }

    override fun clearCampaigns() {
        campaigns = null
    }

    /** 401 and 403 answers reach the view model as the errors it tells apart. */
    private fun <T> Flow<T>.mapErrors(): Flow<T> = catch {
        // Errors that are not HTTP errors have no code and are rethrown unchanged.
        throw when ((it as? HttpException)?.code()) {
            401 -> UnauthorizedException(it.message)
            403 -> UserForbidden(it.message)
            else -> it
        }
    }
}
