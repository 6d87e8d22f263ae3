package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

import com.zenmetix.android.core.helper.UserManager

/**
 * Defaults read the current user's email and phone from UserManager each time a model is built
 * without them. The default onEventTrigger ignores every event until a handler is supplied.
 */
data class EditContactInfoModel(
    val userEmail: String = UserManager.currentUser.emailAddress,
    val userPhone: String = UserManager.currentUser.phoneNumber,
    val progressIndicator: Boolean = false,
    val showEmailError: Boolean = false,
    val showPhoneError: Boolean = false,
    val enableSave: Boolean = false,
    val onEventTrigger: (EditContactInfoEvent) -> Unit = {}
)
