package com.zenmetix.android.aux_loyalty.models.mapper.diy

import com.zenmetix.android.aux_loyalty.cache.LoyaltySharedPreferenceRepository
import com.zenmetix.android.aux_loyalty.data.uimodel.LimitedOffer
import com.zenmetix.android.aux_loyalty.data.uimodel.LimitedTimeOfferUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.TnCUIModel
import com.zenmetix.android.aux_loyalty.models.BottomSheetType
import com.zenmetix.android.aux_loyalty.models.mapper.LimitedTimeOfferResponse
import com.zenmetix.android.core.model.RemoteMapper
import com.zenmetix.blueprint.compose.component.sheet.BottomSheetState
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class LimitedTimeOfferUIModelMapper @Inject constructor(
    private val loyaltySharedPreferenceRepository: LoyaltySharedPreferenceRepository
) : RemoteMapper<LimitedTimeOfferResponse?, LimitedTimeOfferUIModel> {

    override fun map(input: LimitedTimeOfferResponse?): LimitedTimeOfferUIModel? {

        return input?.let {

            val offer = input.limitedOffer
            val badgeTitle = offer?.badgeTitle
            val offerMessage = offer?.offerMessage
            val termsTitle = offer?.termsTitle
            val termsDescription = offer?.termsDescription
            val backgroundImage = offer?.backgroundImage
            val bottomSheetTitle = offer?.bottomSheetTitle.orEmpty()

            // True when the offer was last displayed before the frequency window started
            val isFrequencyDaysDue = offer?.bottomSheetFrequencyDays?.let { days ->
                val calendar = Calendar.getInstance()
                // Subtracting days from DAY_OF_MONTH lets Calendar roll back into earlier months;
                // for example, 10 days before the 5th lands in the previous month.
                calendar.set(
                    Calendar.DAY_OF_MONTH, calendar.get(
                        Calendar.DAY_OF_MONTH
                    ) - days.toInt()
                )
                // A missing stored date reads as 0L, the epoch, which is before any window start,
                // so the sheet is due.
                runCatching {
                    Date(loyaltySharedPreferenceRepository.sharedPreferences.getLong("limitedTimeOfferDisplayedDate", 0L))
                }.getOrNull()?.before(
                    calendar.time
                )
            }

            // A null frequency leaves the flag null, which counts as not due, so no sheet content
            // is built.
            val bottomSheetContent = if (isFrequencyDaysDue == true) {
                TnCUIModel(
                    bottomSheetTitle = offer?.bottomSheetTitle,
                    bottomSheetState = BottomSheetState.PartiallyExpanded,
                    bottomSheetType = BottomSheetType.Content
                )
            } else {
                null
            }


            // The model is returned only when offerType matches "limitedOffer" ignoring case and
            // the offer is active; otherwise the result is null.
            LimitedTimeOfferUIModel(
                LimitedOffer(
                    badgeTitle = badgeTitle,
                    offerMessage = offerMessage,
                    termsTitle = termsTitle,
                    termsDescription = termsDescription,
                    backgroundImage = backgroundImage,
                    bottomSheetTitle = bottomSheetTitle,
                    bottomSheetContent = bottomSheetContent
                ), areTermsAndConditionsEnabled =
                !termsTitle.isNullOrEmpty() && !termsDescription.isNullOrEmpty()
            ).takeIf { input.offerType?.equals("limitedOffer", ignoreCase = true) ?: false }
                ?.takeIf {
                    // A null from isOfferActive counts as inactive.
                    DiyLoyaltyModelMapperUtils.isOfferActive(
                        startDate = offer?.startDate,
                        endDate = offer?.endDate
                    ) ?: false
                }


        }
    }

    companion object
}
