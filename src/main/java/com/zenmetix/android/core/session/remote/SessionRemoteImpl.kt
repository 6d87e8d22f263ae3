package com.zenmetix.android.core.session.remote

import com.zenmetix.android.core.session.data.datasource.remote.SessionRemote
import com.zenmetix.android.core.session.remote.api.SessionService
import com.zenmetix.android.core.session.remote.mapper.RemoteGuestIdentityMapper
import javax.inject.Inject

/**
 * The mapper is not stored as a property; only sessionService is kept.
 */
class SessionRemoteImpl @Inject constructor(
    private val sessionService: SessionService,
    mapper : RemoteGuestIdentityMapper
) : SessionRemote
