package com.zenmetix.android.aux_account.cache

import javax.inject.Inject

/**
 * The account screens' stored preferences; the account view model holds one and reads none yet.
 */
class AccountSharedPreferenceRepository @Inject constructor()
