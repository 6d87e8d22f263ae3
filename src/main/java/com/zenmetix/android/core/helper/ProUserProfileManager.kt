/*
 * Derives values from the account manager's pro user: the organization id, and from it the linked
 * membership, the profile list and the pro pricing tokens. The fixed tokens cover signed-in and
 * guest users.
 */
package com.zenmetix.android.core.helper

import com.zenmetix.android.sdk.network.manager.AccountManager

/** The signed-in pro user's organization, as the pro screens read it. */
object ProUserProfileManager {

    /** The id of the pro user's organization; empty when the user is no pro user. */
    @JvmStatic
    fun getOrganizationId(): String = AccountManager.getInstance().proUser?.orgProfile?.orgId.orEmpty()

    /** The loyalty membership linked to the pro user: their organization's (empty for none). */
    @JvmStatic
    fun getLinkedMembershipId(): String = getOrganizationId()

    /** The pro profiles the searches price for: the pro user's organization (empty for none). */
    @JvmStatic
    fun getProProfiles(): String = getOrganizationId()

    /** The pricing tokens of a search, by kind of user, comma-separated. */
    val proUserTokens: String
        get() = "pro,org-${getOrganizationId()}"
    /**
     * For an organization id of 42, proUserTokens reads pro,org-42. With no pro user it reads
     * pro,org- with an empty id.
     */
    const val loggedInUserTokens: String = "registered"
    const val guestUserTokens: String = "guest"

    /** "PRO" for a pro user, else "DIY". */
    @JvmStatic
    fun getAccountType(): String = if (AccountManager.getInstance().proUser != null) "PRO" else "DIY"
}
