/*
 * Opens sign-in from a wallet screen and passes the screen's tag on to SignInUtils.
 */
package com.zenmetix.android.aux_wallet.util

import android.app.Activity
import android.content.Context
import com.zenmetix.android.core.utils.SignInUtils

/**
 * The wallet screens' sign-in: a screen whose service refuses the session sends the user to sign in.
 */
class WalletAuthDelegate {

    /**
     * A forced sign-in adds ":forced" to the tag, so "offers" becomes "offers:forced". A context
     * that is not an Activity is passed on as null.
     */
    fun signIn(context: Context?, forced: Boolean, signInUtils: SignInUtils, tag: String) {
        signInUtils.launchSignIn(context as? Activity, if (forced) "$tag:forced" else tag)
    }

    fun showSignIn(context: Context?, canSignUp: Boolean, signInUtils: SignInUtils, tag: String) {
        signInUtils.launchSignIn(context as? Activity, tag)
    }
}
