/*
 * Lets callers get the profile as a Single without knowing where it comes from.
 */
package com.zenmetix.android.core.session.domain.repository

import com.zenmetix.android.core.session.domain.model.UserSyncProfile
import io.reactivex.Single

/**
 * The signed-in user's profile as the account service keeps it.
 */
interface ProfileRepository {

    fun syncProfile(): Single<UserSyncProfile>
}
