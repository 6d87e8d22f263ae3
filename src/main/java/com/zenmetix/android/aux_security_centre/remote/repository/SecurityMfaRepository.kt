/*
 * Reports the user's multi-factor status to the security centre.
 */
package com.zenmetix.android.aux_security_centre.remote.repository

import com.zenmetix.android.aux_security_centre.remote.model.response.MfaUserStatusResponse
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import javax.inject.Inject

/**
 * The security centre's multi-factor settings of the user. Sign-in's second factor is not run here
 * (sign-in is a stand-in): no user has a one-time password set up; a signed-in user's token is its
 * identity token.
 */
class SecurityMfaRepository @Inject constructor(private val identityRepository: IdentityRepository) {

    /**
     * OTP is always reported as off. The token is fetched from identityRepository on each call, so
     * it is whatever identityToken returns at that moment.
     */
    suspend fun getMfaUserStatus(): MfaUserStatusResponse =
        MfaUserStatusResponse(isOtpEnabled = false, mfaToken = identityRepository.identityToken())
}
