/*
 * Answers whether the pro loyalty program shows. It combines UserManager's pro check with the
 * "showProLoyalty" flag read through BCPInterface, and it also exposes the shared preferences
 * repository publicly.
 */
package com.zenmetix.android.feature.account.viewmodel

import androidx.lifecycle.ViewModel
import com.zenmetix.android.core.cache.SharedPreferencesRepository
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.remoteconfig.BCPInterface
import javax.inject.Inject

/** The account screen's state besides the account data: whether the pro loyalty program shows. */
class MyAccountViewModel @Inject constructor(
    val sharedPreferencesRepository: SharedPreferencesRepository,
    private val bcpInterface: BCPInterface
) : ViewModel() {

    /** The pro loyalty program is offered to signed-in pro users while its remote flag is on. */
    fun isLoyaltyProgramEnabled(): Boolean = UserManager.isProUser() && bcpInterface.isFeatureEnabled("showProLoyalty")

    /**
     * Has no backing field, so each read re-runs the check and a change of user or flag shows on
     * the next access.
     */
    val showLoyaltyProgram: Boolean
        get() = isLoyaltyProgramEnabled()
}
