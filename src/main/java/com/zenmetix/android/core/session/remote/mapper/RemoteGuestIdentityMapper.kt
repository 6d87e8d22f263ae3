package com.zenmetix.android.core.session.remote.mapper

import com.zenmetix.android.core.model.RemoteMapper
import com.zenmetix.android.core.session.domain.model.AuthTokens
import com.zenmetix.android.core.session.remote.model.GuestIdentityResponse
import javax.inject.Inject

/**
 * Maps a guest identity response to AuthTokens, copying the response fields unchanged.
 */
class RemoteGuestIdentityMapper @Inject constructor() :
    RemoteMapper<GuestIdentityResponse, AuthTokens> {
    override fun map(
        remote: GuestIdentityResponse
    ): AuthTokens {
        val accessToken = remote.accessToken
        val expiresIn = remote.expiresIn
        val identityType = remote.identityType
        val token = remote.token
        // The fourth argument is always the literal "Guest"; identityType from the response goes
        // in the fourth slot, after it.
        return AuthTokens(accessToken, expiresIn, "Guest", identityType, token)
    }

}
