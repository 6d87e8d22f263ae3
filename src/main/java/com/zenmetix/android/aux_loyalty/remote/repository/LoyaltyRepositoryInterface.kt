package com.zenmetix.android.aux_loyalty.remote.repository

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The loyalty program's data for the signed-in user.
 */
interface LoyaltyRepositoryInterface {

    companion object {
        /** Whether the user is enrolled in the pro loyalty program; null until the program has answered. */
        val enrollmentStatus = MutableStateFlow<Boolean?>(null)
    }
}
