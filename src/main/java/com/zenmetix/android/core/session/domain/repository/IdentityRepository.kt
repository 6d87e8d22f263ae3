/*
 * Declares the reads of the stored session (ids, access token, signed-in state) and its two
 * writers.
 */
package com.zenmetix.android.core.session.domain.repository

import com.zenmetix.android.core.session.domain.model.AuthTokens

/**
 * The identity session: the guest identity the app starts with, or the signed-in account's.
 */
interface IdentityRepository {
    fun identityId(): String?
    fun identityToken(): String?
    fun getUserId(): String
    fun isIdentityUserLoggedIn(): Boolean
    /**
     * userId may be null, as it is for a guest session.
     */
    fun saveTokens(authTokens: AuthTokens, userId: String?)
    fun clearTokens()
}
