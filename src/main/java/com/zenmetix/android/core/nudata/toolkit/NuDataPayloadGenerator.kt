package com.zenmetix.android.core.nudata.toolkit

import javax.inject.Inject

/**
 * Builds the NuData fraud-signal payload of a request (the SDK is not available here); the account
 * view model holds one and calls none of it yet.
 */
class NuDataPayloadGenerator @Inject constructor()
