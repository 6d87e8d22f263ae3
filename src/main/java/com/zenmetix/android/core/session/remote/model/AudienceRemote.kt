package com.zenmetix.android.core.session.remote.model

import com.zenmetix.android.core.session.remote.api.AccountSyncService
import javax.inject.Inject

/**
 * Holds the injected account sync service and has no members of its own.
 */
class AudienceRemote @Inject constructor(private val accountSyncService: AccountSyncService)
