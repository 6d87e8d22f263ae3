/*
 * Holds shared state in memory for as long as the ViewModel lives: a plain field for the order
 * confirmation, and a LiveData profile copied from UserManager.currentUser on demand.
 */
package com.zenmetix.android.feature.ecc_cart_checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.orderconfirmation.OrderConfirmationDetailsData

/**
 * State the cart and checkout screens of one activity share: the signed-in user's profile (email and
 * phone), read again when a screen asks for it (after the billing address or contact was edited); the placed order's
 * lines and total, which the checkout leaves for the order confirmation.
 */
class SharedViewModel : ViewModel() {

    /**
     * Not observable, so the confirmation must read it after checkout sets it; it stays null until
     * then.
     */
    var orderConfirmationDetails: OrderConfirmationDetailsData? = null

    private val _userProfile = MutableLiveData<UserManager.AuthUser>()
    /**
     * Exposed read-only, and only refreshUserProfile writes it.
     */
    val userProfile: LiveData<UserManager.AuthUser> = _userProfile

    /** Reads the user's profile again when [refresh] is set, or when none was read yet. */
    fun refreshUserProfile(refresh: Boolean) {
        // With refresh false, a profile that was already read is kept even if the user has changed
        // since.
        if (refresh || _userProfile.value == null) {
            // setValue must run on the main thread, and observers are notified even when the same
            // user object is set again.
            _userProfile.value = UserManager.currentUser
        }
    }
}
