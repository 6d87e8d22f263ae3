package com.zenmetix.liftoff.chatbot.composables

/**
 * Data shown by the OTP verification bottom sheet.
 */
data class OtpVerificationModel(
    val descriptionText: String,
    val contactInfo: String
)
