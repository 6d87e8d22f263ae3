/*
 * Chains the server sign-out with forgetting the stored tokens, and runs the chain on an io
 * thread.
 */
package com.zenmetix.android.core.session.domain.usecase

import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import com.zenmetix.android.core.session.remote.api.AccountSyncService
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Signs the identity user out: the service revokes the session's tokens, then this install
 * forgets them.
 */
class SignOutIdentityTokensUseCase @Inject constructor(
    private val accountSyncService: AccountSyncService,
    private val identityRepository: IdentityRepository
) {

    /**
     * The caller supplies the observer and disposes it to cancel the sign-out.
     */
    fun execute(observer: DisposableCompletableObserver) {
        // Tokens are cleared only once the service completes. A failed sign-out reaches onError
        // and leaves the tokens stored. With no observeOn, the observer's callbacks run on the io
        // thread.
        accountSyncService.signOut()
            .doOnComplete { identityRepository.clearTokens() }
            .subscribeOn(Schedulers.io())
            .subscribe(observer)
    }
}
