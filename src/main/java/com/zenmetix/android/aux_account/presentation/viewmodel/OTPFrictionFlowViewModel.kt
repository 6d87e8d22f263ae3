/*
 * Holds the state of a one-time-password step: an on flag and an action set before verification,
 * the MFA token, and the last verification result as LiveData. onOtpVerified publishes the result,
 * then runs the action only if the code verified and the flag is true, so setFrictionFlowData must
 * be called before verification.
 */
package com.zenmetix.android.aux_account.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The one-time-password check some payments ask for: whether it is on (with what to run once the
 * code is verified), the user's MFA token, and the verification's result.
 */
class OTPFrictionFlowViewModel @Inject constructor() : ViewModel() {

    /**
     * Null until set; first is the on flag and second is the action to run.
     */
    private var frictionFlowData: Pair<Boolean, () -> Unit>? = null

    internal var mfaToken: String? = null

    private val _otpVerificationResult = MutableLiveData<Boolean?>()
    val otpVerificationResult: LiveData<Boolean?> = _otpVerificationResult

    fun setFrictionFlowData(data: Pair<Boolean, () -> Unit>) {
        frictionFlowData = data
    }

    fun setMfaToken(token: String) {
        mfaToken = token
    }

    /** The code was checked: a verified code runs what the flow was set up to run. */
    fun onOtpVerified(verified: Boolean) {
        // setValue must run on the main thread, and observers receive the result before the action
        // runs.
        _otpVerificationResult.value = verified
        // A false flag, or no data set yet, skips the action. The data is kept after use, so every
        // later verified call runs the action again.
        if (verified && frictionFlowData?.first == true) {
            frictionFlowData?.second?.invoke()
        }
    }
}
