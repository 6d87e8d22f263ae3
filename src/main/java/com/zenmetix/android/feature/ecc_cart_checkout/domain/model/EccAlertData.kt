package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

/** A checkout alert's texts and its kind (an EccAlertType name). */
data class EccAlertData(val title: String, val subtitle: String, val primaryButtonText: String, val alertType: String)

/** A checkout alert as it is shown: closeable or not, over a blurred background or not. */
data class EccAlertWrapper(val alert: EccAlertData, val isCloseable: Boolean, val shouldUseBackgroundBlur: Boolean)
