/*
 * Runs as one fire-and-forget chain on an IO thread: the remote config fetch, then, only if the
 * fetch succeeds, the guest identity request. A failure at either step is logged and ends the
 * chain.
 */
package com.zenmetix.android.dagger.component

import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig
import com.zenmetix.android.core.session.data.repository.IdentityRepositoryImpl
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * What the modern core needs at app start, off the main thread: the remote configuration, then
 * the identity session (a guest one when none is held).
 */
object CoreStartup {

    @JvmStatic
    fun start(component: AppComponent) {
        // The cast depends on the graph returning IdentityRepositoryImpl, as DaggerAppComponent
        // does; any other type would raise a ClassCastException inside flatMap, which reaches the
        // error callback and is only logged.
        Single.fromCallable { LowesRemoteConfig.instance.fetch(component.okHttpClient()) }
            .flatMap { (component.identityRepository() as IdentityRepositoryImpl).guestIdentity() }
            .subscribeOn(Schedulers.io())
            .subscribe({ Timber.d("identity session ready") }, { Timber.e(it) })
    }
}
