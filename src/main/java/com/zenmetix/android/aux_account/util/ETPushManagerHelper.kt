/*
 * Wraps the injected Context so that account code can get it from this helper.
 */
package com.zenmetix.android.aux_account.util

import android.content.Context
import javax.inject.Inject

/**
 * Hands the application context to the push manager calls of the account screens.
 */
class ETPushManagerHelper @Inject constructor(private val context: Context) {

    fun getContext(): Context = context
}
