package com.zenmetix.android.core.session.remote.api

import com.zenmetix.android.core.session.domain.model.UserSyncProfile
import io.reactivex.Single
import retrofit2.http.GET

/**
 * Syncs the signed-in account's profile (name, customer type, e-mail, audiences).
 */
interface AccountSyncService {

    @GET("api/account/sync")
    fun syncAccount(): Single<UserSyncProfile>
}
