/*
 * Describes the banner cards of the offers list and the click event they send, plus the user's SMS
 * and email subscription flags. Texts and image are resource ids.
 */
package com.zenmetix.android.feature.wallet.offers.uimodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The banners above the offers: the deals of the day and the get-notified (SMS / email opt-in) one. */
enum class OfferBannerType { DEALS_OF_DAY, GET_NOTIFIED }

/** One banner card of the offers list; a click sends its [type]. */
data class OfferBannerUiState(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val actionMessage: Int,
    @DrawableRes val imageRes: Int? = null,
    val type: OfferBannerType
)

/**
 * This is the only event a banner sends, and the receiver tells banners apart by type alone.
 */
sealed interface OfferBannerUiEvent {
    class OnBannerClick(val type: OfferBannerType) : OfferBannerUiEvent
}

/** Whether the user gets the offers by SMS and by email. */
data class SmsAndEmailSubscriptionStatus(val smsSubscribed: Boolean = false, val emailSubscribed: Boolean = false)
