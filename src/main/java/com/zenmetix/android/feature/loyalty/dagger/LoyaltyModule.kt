/*
 * contributesLprRemote returns the very LoyaltyRemote it is given, so both types reach one remote.
 */
package com.zenmetix.android.feature.loyalty.dagger

import com.zenmetix.android.aux_loyalty.remote.LPRRemote
import com.zenmetix.android.feature.loyalty.remote.LoyaltyRemote

/** The loyalty services: the loyalty remote serves as the shared member-profile remote. */
object LoyaltyModule {

    @JvmStatic
    fun contributesLprRemote(remote: LoyaltyRemote): LPRRemote = remote
}
