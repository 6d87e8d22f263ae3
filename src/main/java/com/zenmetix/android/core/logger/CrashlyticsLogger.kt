package com.zenmetix.android.core.logger

import javax.inject.Inject
import javax.inject.Singleton

/** The crash reporter's logger that every activity holds (BaseActivity). */
@Singleton
class CrashlyticsLogger @Inject constructor()
