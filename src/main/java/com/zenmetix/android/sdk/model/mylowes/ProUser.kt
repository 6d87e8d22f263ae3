/*
 * A Kotlin data class that Gson or callers build. proRole and orgType stay nullable because the
 * service may omit them. loyaltyEnrolled is the one mutable field, and it is null until known.
 */
package com.zenmetix.android.sdk.model.mylowes

/**
 * A pro user's place in an organization: the role ("admin" or "buyer") and the organization's
 * profile, whose type is "ORG" (the organization) or "GRP" (one of its groups).
 */
data class ProUser(val proRole: String?, val orgProfile: OrgProfile, var loyaltyEnrolled: Boolean? = null) {

    data class OrgProfile(val orgType: String?, val orgId: String? = null)
}
