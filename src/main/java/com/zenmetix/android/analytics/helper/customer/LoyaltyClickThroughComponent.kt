/*
 * Each constant's detail is the value ProLoyaltyAnalyticsHelper.trackClickThrough sends under
 * pro_loyalty_dashboard_clickthrough. trackClickThrough does not send the constant names, so
 * renaming a constant leaves reports unchanged, while changing a detail changes them.
 */
package com.zenmetix.android.analytics.helper.customer

/** The loyalty dashboard's click-through components, as the pro loyalty analytics reports them. */
enum class LoyaltyClickThroughComponent(val detail: String) {
    BONUS_POINT_INFO_TAPPED("bonus_point_info"),
    BONUS_POINT_NEGATIVE_REWARD_TAPPED("bonus_point_negative_reward"),
    BONUS_POINT_REDEEMED_TAPPED("bonus_point_redeemed"),
    PRO_DEAL_TAPPED("pro_deal"),
    MY_REWARD_OFFERS_TAPPED("my_reward_offers"),
    MY_REWARD_INFO_TAPPED("my_reward_info"),
    MY_REWARD_GIFTCARD_TAPPED("my_reward_giftcard"),
    MY_REWARD_TRANSFER_TAPPED("my_reward_transfer"),
    MY_REWARD_FREEDRINK_TAPPED("my_reward_freedrink"),
    MY_REWARD_HISTORY_TAPPED("my_reward_history"),
    EARN_BACK_TAPPED("earn_back"),
    MVP_PROGRAM_FAQ_TAPPED("mvp_program_faq"),
    MVP_PROGRAM_OVERVIEW_TAPPED("mvp_program_overview"),
    PAINT_REWARDS_TAPPED("paint_rewards")
}
