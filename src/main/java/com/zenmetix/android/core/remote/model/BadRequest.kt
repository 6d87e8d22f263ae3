package com.zenmetix.android.core.remote.model

import java.io.IOException

/** A request the service refused with a 400. */
class BadRequest(message: String? = null) : IOException(message)
