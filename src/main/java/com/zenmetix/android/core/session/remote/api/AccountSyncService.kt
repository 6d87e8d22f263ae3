/*
 * Declares the account service's Retrofit calls, with paths relative to the client's base URL.
 * Both return Rx types whose request is sent only when subscribed.
 */
package com.zenmetix.android.core.session.remote.api

import com.zenmetix.android.core.session.domain.model.UserSyncProfile
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Syncs the signed-in account's profile (name, customer type, e-mail, audiences) and ends its
 * session.
 */
interface AccountSyncService {

    /**
     * Answers the profile whose audiences ProfileViewModel saves.
     */
    @GET("api/account/sync")
    fun syncAccount(): Single<UserSyncProfile>

    /** Revokes the session's tokens. */
    @POST("api/identity/signout")
    fun signOut(): Completable
}
