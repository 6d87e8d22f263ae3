/*
 * Models banner taps as a sealed hierarchy, so a handler's when can cover every case.
 */
package com.zenmetix.android.aux_loyalty.utils

/** The taps of the pro loyalty screens' parts that carry data to their handler. */
sealed class ProLoyaltyActionUiModel {
    /** The campaign banner's taps: its image, its activation button and its shop-now link. */
    sealed class CampaignBannerAction : ProLoyaltyActionUiModel() {
        /**
         * Image carries no data, so a single object serves every tap.
         */
        object Image : CampaignBannerAction()
        /**
         * The activation URL may be null, and so may ShopNow's deep link.
         */
        data class Activate(val activationUrl: String?) : CampaignBannerAction()
        data class ShopNow(val deepLink: String?) : CampaignBannerAction()
    }
}
