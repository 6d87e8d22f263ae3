/*
 * Keeps the identity session in one private preferences file and answers every read from it.
 * saveTokens and clearTokens are its only writers. guestIdentity returns the stored access token,
 * or asks SessionService for a guest identity when none is stored. It maps that answer to
 * AuthTokens and saves it with no user id. A user counts as signed in when a token is stored and
 * the stored user type is not Guest.
 */
package com.zenmetix.android.core.session.data.repository

import android.content.Context
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.session.domain.model.AuthTokens
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import com.zenmetix.android.core.session.remote.api.SessionService
import com.zenmetix.android.core.session.remote.mapper.RemoteGuestIdentityMapper
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the identity tokens in the app's preferences; a missing session is started as a guest
 * through [SessionService].
 */
@Singleton
class IdentityRepositoryImpl @Inject constructor(
    context: Context,
    private val sessionService: SessionService,
    private val mapper: RemoteGuestIdentityMapper
) : IdentityRepository {

    /**
     * Every key below lives in this one file, so clearTokens empties all of them together.
     */
    private val preferences = context.getSharedPreferences("identity_session", Context.MODE_PRIVATE)

    /**
     * Reads back the session token that saveTokens stored under this key.
     */
    override fun identityId(): String? = preferences.getString(KEY_IDENTITY_ID, null)

    override fun identityToken(): String? = preferences.getString(KEY_ACCESS_TOKEN, null)

    /**
     * Never null: a missing id reads as empty, and so does a session saved with a null userId.
     */
    override fun getUserId(): String = preferences.getString(KEY_USER_ID, "") ?: ""

    /**
     * A stored token with no stored user type still counts as signed in, because null differs from
     * "Guest".
     */
    override fun isIdentityUserLoggedIn(): Boolean =
        identityToken() != null && preferences.getString(KEY_USER_TYPE, null) != GUEST

    /** Starts a guest session unless one is held; answers the session's tokens. */
    /** The market the user shops in: that of the user's store. */
    fun getMarketId(): String = CoreRemoteUtils.storeData.storeId

    fun guestIdentity(): Single<String> {
        // Any stored token, guest or signed-in, is returned without a network call.
        identityToken()?.let { return Single.just(it) }
        // The call is sent when the Single is subscribed. map saves the tokens before the access
        // token reaches the subscriber.
        return sessionService.createGuestIdentity(mapOf("channel" to "android"))
            .map { response -> mapper.map(response).also { saveTokens(it, null) }.accessToken }
    }

    /**
     * Overwrites every key at once, storing a null userId as empty. apply writes to disk later,
     * but reads in this process see the new values straight away.
     */
    override fun saveTokens(authTokens: AuthTokens, userId: String?) {
        // The session's token field goes under the identityId key, which identityId() reads back.
        preferences.edit()
            .putString(KEY_ACCESS_TOKEN, authTokens.accessToken)
            .putString(KEY_IDENTITY_ID, authTokens.token)
            .putString(KEY_USER_TYPE, authTokens.userType)
            .putString(KEY_IDENTITY_TYPE, authTokens.identityType)
            .putLong(KEY_EXPIRES_IN, authTokens.expiresIn)
            .putString(KEY_USER_ID, userId ?: "")
            .apply()
    }

    override fun clearTokens() {
        // Removes every stored value, so the next guestIdentity call starts a new guest session.
        preferences.edit().clear().apply()
    }

    companion object {
        /**
         * Compared with the stored user type to tell a guest session from a signed-in one.
         */
        const val GUEST = "Guest"
        private const val KEY_ACCESS_TOKEN = "accessToken"
        private const val KEY_IDENTITY_ID = "identityId"
        private const val KEY_USER_TYPE = "userType"
        private const val KEY_IDENTITY_TYPE = "identityType"
        private const val KEY_EXPIRES_IN = "expiresIn"
        private const val KEY_USER_ID = "userId"
    }
}
