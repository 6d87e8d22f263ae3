package com.zenmetix.android.core.nudata

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's hook for the NuDetect fraud-signal SDK (not available here); the account screens hold
 * one and call none of it yet.
 */
@Singleton
class NuDetectControllerActivityLifecycleCallbacks @Inject constructor()
