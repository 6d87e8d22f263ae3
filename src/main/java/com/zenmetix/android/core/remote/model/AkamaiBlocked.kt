package com.zenmetix.android.core.remote.model

import java.io.IOException

/** A request the service refused with the edge firewall's block page. */
class AkamaiBlocked(message: String? = null) : IOException(message)
