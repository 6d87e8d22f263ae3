/*
 * Reads the remote mobile check-in flag on an IO thread and delivers it to the caller's observer
 * on the main thread. Every subscription goes into one shared CompositeDisposable, so dispose
 * cancels all pending reads while the use case stays usable for later calls.
 */
package com.zenmetix.android.aux.mobile_check_in

import com.zenmetix.android.core.remoteconfig.BCPInterface
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Whether mobile check-in is offered: the remote flag "mobileCheckInEnabled", read off the main
 * thread and answered on it. [dispose] drops the answers still pending.
 */
class MobileCheckInEnabledUseCase @Inject constructor() {

    /**
     * dispose clears this container rather than disposing it, so execute can still add new
     * subscriptions after dispose.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each call starts a new read. An exception thrown by the flag read reaches observer.onError
     * on the main thread.
     */
    fun execute(observer: DisposableSingleObserver<Boolean>, params: Any?) {
        disposables.add(
            Single.fromCallable { BCPInterface.getInstance().getBoolean("mobileCheckInEnabled") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer)
        )
    }

    fun dispose() {
        disposables.clear()
    }
}
