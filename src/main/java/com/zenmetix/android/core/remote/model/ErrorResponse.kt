package com.zenmetix.android.core.remote.model

import java.io.IOException

/**
 * A service answered with an error status other than the ones that have their own exception.
 */
class ErrorResponse(val code: Int, message: String?) : IOException(message)
