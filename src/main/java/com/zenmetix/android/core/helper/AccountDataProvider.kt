package com.zenmetix.android.core.helper

import javax.inject.Inject

/** The account data source that every activity holds (BaseActivity). */
class AccountDataProvider @Inject constructor()
