@file:JvmName("EditContactInfoModelKt")

package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

import com.zenmetix.android.core.utils.EmailUtils

/**
 * Null or empty input returns false before EmailUtils is called, so EmailUtils only ever receives
 * a non-empty string.
 */
fun isValidEmail(email: String?): Boolean =
    !email.isNullOrEmpty() && EmailUtils.isValidEmail(email)
