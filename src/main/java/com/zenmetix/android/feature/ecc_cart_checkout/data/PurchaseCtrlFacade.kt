/*
 * Answers two checkout questions each time they are asked, with no caching: membership comes
 * straight from the global sign-in state, and fraud signals from a remote-config lookup of the one
 * feature key below.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.data

import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.remoteconfig.BCPInterface
import javax.inject.Inject

/** The purchase flow's switches: whether the buyer is a loyalty member (signed in) and whether fraud signals are sent. */
class PurchaseCtrlFacade @Inject constructor(private val bcpInterface: BCPInterface) {

    fun isMlr(): Boolean = UserManager.isLoggedIn()

    fun isNuDetectEnabled(): Boolean = bcpInterface.isFeatureEnabled(NU_DETECT_FEATURE)

    companion object {
        const val NU_DETECT_FEATURE = "nudetect_enabled"
    }
}
