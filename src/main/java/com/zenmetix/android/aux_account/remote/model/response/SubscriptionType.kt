/*
 * Models the communication service's email and SMS preference answers. The enum constants are
 * spelled exactly like the service's strings so that values match by name.
 */
package com.zenmetix.android.aux_account.remote.model.response

/** The email programmes a user can opt in to (names as the communication service spells them). */
@Suppress("EnumEntryName")
enum class SubscriptionType {
    opt_diy_rewards,
    opt_behavioral,
    opt_promo_email,
    opt_dotd,
    opt_lowes_for_pros_email,
    opt_lfp_behavioral
}

/** One email programme and whether the user opted in to it. */
data class EmailSubscription(val subscriptionType: SubscriptionType? = null, val optIn: Boolean = false) {
    /**
     * Returns optIn, which defaults to false when the field is absent.
     */
    fun isOptedIn(): Boolean = optIn
}

/** The user's SMS preferences; each preference carries its value as the service gives it. */
data class SmsSubscriptions(val preferences: List<SmsPreference>? = null) {
    /**
     * value is untyped, so readers must cast it to whatever type that preference carries.
     */
    data class SmsPreference(val name: String? = null, val value: Any? = null)
}
