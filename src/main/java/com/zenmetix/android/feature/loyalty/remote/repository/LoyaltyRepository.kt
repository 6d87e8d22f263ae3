package com.zenmetix.android.feature.loyalty.remote.repository

import com.zenmetix.android.aux_loyalty.remote.repository.LoyaltyRepositoryInterface
import javax.inject.Inject

/**
 * The loyalty program's repository; the account view model holds one and calls none of it yet.
 */
class LoyaltyRepository @Inject constructor() : LoyaltyRepositoryInterface
