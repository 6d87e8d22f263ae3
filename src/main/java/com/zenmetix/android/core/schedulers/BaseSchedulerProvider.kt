package com.zenmetix.android.core.schedulers

import io.reactivex.Scheduler

/**
 * The schedulers Rx work runs on: io for requests, ui for their results.
 */
interface BaseSchedulerProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
}
