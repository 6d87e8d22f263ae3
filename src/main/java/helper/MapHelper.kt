package helper

import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.remote.CoreRemoteUtils

/**
 * Request values built from the user's session.
 */
object MapHelper {

    /** The signed-in user's profile id, else the identity of this install's guest session. */
    fun getSessionId(userManager: UserManager): String =
        userManager.omniProfileId ?: CoreRemoteUtils.identityRepository?.identityId().orEmpty()
}
