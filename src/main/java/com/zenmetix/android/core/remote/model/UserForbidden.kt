package com.zenmetix.android.core.remote.model

import java.io.IOException

/**
 * A service answered 403: the signed-in user may not see this resource until verified again.
 */
class UserForbidden(message: String? = null) : IOException(message)
