/*
 * Answers who the user is from two sources. The identity repository gives sign-in state and the
 * profile id, and the account manager gives pro status, email and phone; audiences come from the
 * audience repository. Every property is computed on access, so nothing is cached between calls.
 */
package com.zenmetix.android.core.helper

import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.session.data.repository.AudienceRepository
import com.zenmetix.android.sdk.network.manager.AccountManager
import com.zenmetix.android.sdk.util.ContextManager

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

    /** The kind of customer the searches price for: a pro user or a do-it-yourself one. */
    @JvmStatic
    fun getCustomerType(): String = if (isProUser()) "PRO" else "DIY"

    /** Whether the signed-in user is a pro user (has an organization profile). */
    @JvmStatic
    fun isProUser(): Boolean = AccountManager.getInstance().proUser != null

    /** A pro user who is also in the cross-shopper audience (shops as DIY too). */
    @JvmStatic
    fun isCrossShopper(): Boolean = isProUser() && audiences().contains(CROSS_SHOPPER_AUDIENCE)

    /** The user's audience (marketing segment) the features target; empty for none. */
    @JvmStatic
    fun getAudienceType(): String = audiences().firstOrNull().orEmpty()

    /** The signed-in identity user; its commerce id is empty for a guest; email and phone from the account service. */
    val authUser: AuthUser
        get() = AccountManager.getInstance().currentUser.let {
            // The commerce id comes only from the identity sign-in. A user signed in only through
            // the account manager therefore gets an empty id and reads as guest.
            AuthUser(omniProfileId.orEmpty(), it?.emailAddress.orEmpty(), it?.phoneNumber.orEmpty())
        }

    /** The current user, as [authUser]. */
    val currentUser: AuthUser
        get() = authUser

    /**
     * A new audience repository is created from the app context on every call.
     */
    private fun audiences(): Set<String> = AudienceRepository(ContextManager.getContext()).audiences()

    /**
     * isCrossShopper needs this exact string among the audiences, while getAudienceType takes
     * whichever audience the set yields first.
     */
    private const val CROSS_SHOPPER_AUDIENCE = "cross_shopper"

    /**
     * userState depends on commerceID alone: an empty id gives guest, and any other value gives
     * signed_in.
     */
    data class AuthUser(val commerceID: String, val emailAddress: String = "", val phoneNumber: String = "") {
        /** "guest" or "signed_in", as the price mapping takes it. */
        val userState: String
            get() = if (commerceID.isEmpty()) "guest" else "signed_in"
    }
}
