package com.zenmetix.android.core.helper

import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.sdk.network.manager.AccountManager

/**
 * The signed-in user as the modern screens read it.
 */
object UserManager {

    /** Whether a user is signed in, through the identity sign-in or the account service's. */
    @JvmStatic
    fun isLoggedIn(): Boolean =
        CoreRemoteUtils.identityRepository?.isIdentityUserLoggedIn() == true || AccountManager.getInstance().isAuthenticated

    /** The signed-in user's profile id; null for a guest. */
    val omniProfileId: String?
        get() = CoreRemoteUtils.identityRepository?.takeIf { it.isIdentityUserLoggedIn() }?.getUserId()
}
