package com.zenmetix.android.aux_loyalty.models

/** The loyalty program's legal texts from the remote config: the store credit disclaimer. */
data class ProLoyaltyLegalContent(val mlmDisclaimerTitle: String?, val mlmDisclaimerDescription: String?)
