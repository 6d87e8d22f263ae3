package com.zenmetix.android.core.session.data.datasource.remote

/**
 * Has no members here, so an implementation adds nothing to satisfy.
 */
interface SessionRemote
