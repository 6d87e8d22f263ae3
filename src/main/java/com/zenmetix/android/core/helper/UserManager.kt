package com.zenmetix.android.core.helper

import com.zenmetix.android.core.remote.CoreRemoteUtils

/**
 * The signed-in user as the modern screens read it.
 */
object UserManager {

    /** The signed-in user's profile id; null for a guest. */
    val omniProfileId: String?
        get() = CoreRemoteUtils.identityRepository?.takeIf { it.isIdentityUserLoggedIn() }?.getUserId()
}
