package com.zenmetix.android.core.nudata

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's hook for the NuDetect fraud-signal SDK (not available here): no SDK client is ever
 * created, so the screens skip their placement reports.
 */
@Singleton
class NuDetectControllerActivityLifecycleCallbacks @Inject constructor() {

    /** The SDK's client once the activity callbacks created it; none here. */
    fun getClient(): Any? = null
}
