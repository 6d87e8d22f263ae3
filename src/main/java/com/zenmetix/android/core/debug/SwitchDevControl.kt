/*
 * Each constant's name is the preference key under which LocalRemoteConfigImpl reads it, so
 * renaming a constant loses its saved value.
 */
package com.zenmetix.android.core.debug

/**
 * The developer switches of the dev controls; each is off until switched on.
 */
enum class SwitchDevControl {
    ENABLE_CLAIM_GIFT_CARD_V3,
    ENABLE_COMPONENT_HUB_COMPOSE_INDICATOR,
    ENABLE_DARK_MODE_KB_INSPIRATION,
    ENABLE_GHF,
    ENABLE_HELP_ME_CHOOSE,
    ENABLE_LPP_SPEEDBUMP,
    ENABLE_MULTI_STORE_BOPIS,
    ENABLE_PASSKEY,
    ENABLE_PLANTA_PHASE2,
    ENABLE_SYNCHRONY_UAT_ENV,
    SHOW_LOYALTY_BONUS_POINTS_VIEW
}
