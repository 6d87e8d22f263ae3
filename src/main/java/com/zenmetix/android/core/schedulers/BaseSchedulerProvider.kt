/*
 * Puts the Rx schedulers behind an interface, so callers take them by injection instead of naming
 * them directly.
 */
package com.zenmetix.android.core.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The Rx schedulers the app's work runs on: background work on io, results on ui. */
interface BaseSchedulerProvider {
    /**
     * Scheduler for background work that may block.
     */
    fun io(): Scheduler
    fun ui(): Scheduler
}

/** The app's schedulers: Rx's io pool and Android's main thread. */
class SchedulerProvider @Inject constructor() : BaseSchedulerProvider {
    /**
     * Rx's io scheduler is backed by a growing pool of reusable threads, suited to blocking calls.
     */
    override fun io(): Scheduler = Schedulers.io()
    /**
     * Android's main thread, where results must arrive before they touch views.
     */
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
