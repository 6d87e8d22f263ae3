package com.zenmetix.android.core.session.data.datasource.remote

import javax.inject.Inject

/**
 * The remote is a plain constructor parameter and is not kept after construction.
 */
class SessionRemoteDataSource @Inject constructor(
    remote: SessionRemote
)
