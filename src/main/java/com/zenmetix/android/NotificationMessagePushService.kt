/*
 * Injects the sync repository at creation and sends each new token from a background thread.
 */
package com.zenmetix.android

import com.google.firebase.messaging.FirebaseMessagingService
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

/**
 * Receives the push token and syncs it with the notification service.
 */
class NotificationMessagePushService : FirebaseMessagingService() {

    @Inject
    lateinit var repository: FirebaseMessagingTokenSyncRepository

    override fun onCreate() {
        // Before super.onCreate, so repository is set before any callback uses it.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        Thread {
            // Any exception from the sync is logged through Timber and the thread ends.
            runCatching { repository.syncToken(token) }.onFailure { Timber.e(it) }
        }.start()
    }
}
