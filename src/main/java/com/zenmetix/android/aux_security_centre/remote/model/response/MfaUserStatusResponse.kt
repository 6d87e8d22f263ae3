package com.zenmetix.android.aux_security_centre.remote.model.response

/** Whether the user verifies with a one-time password, and the user's MFA token. */
data class MfaUserStatusResponse(val isOtpEnabled: Boolean, val mfaToken: String?)
