package com.zenmetix.liftoff.chatbot.model.ui

/**
 * Sealed class which represents the various states of OTP related actions
 */
sealed class OtpVerificationState {
    /**
     * The states without data are singletons, so they can be matched by identity.
     */
    object Uninitialized : OtpVerificationState()
    object InProgress : OtpVerificationState()
    object Success : OtpVerificationState()
    object Restart : OtpVerificationState()
    object Canceled : OtpVerificationState()
    /**
     * Failure is the only state that carries data, a message describing what went wrong.
     */
    data class Failure(val failureMessage: String) : OtpVerificationState()
}
