/*
 * Backs ProfileRepository directly with the account service and adds no caching or mapping. Every
 * syncProfile is a fresh request.
 */
package com.zenmetix.android.core.session.data.repository

import com.zenmetix.android.core.session.domain.model.UserSyncProfile
import com.zenmetix.android.core.session.domain.repository.ProfileRepository
import com.zenmetix.android.core.session.remote.api.AccountSyncService
import io.reactivex.Single
import javax.inject.Inject

class ProfileRepositoryImpl @Inject constructor(private val accountSyncService: AccountSyncService) : ProfileRepository {

    /**
     * Returns the service's Single unchanged, and nothing is sent until it is subscribed.
     */
    override fun syncProfile(): Single<UserSyncProfile> = accountSyncService.syncAccount()
}
