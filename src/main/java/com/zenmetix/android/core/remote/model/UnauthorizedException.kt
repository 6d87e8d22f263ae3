package com.zenmetix.android.core.remote.model

import java.io.IOException

/**
 * A service answered 401: the user's session is not accepted and must be verified again.
 */
class UnauthorizedException(message: String? = null) : IOException(message)
