/*
 * Both calls end in one launch of the account intent; promptSignIn only requires a non-null
 * activity and passes the screen name on as the log tag.
 */
package com.zenmetix.android.core.utils

import android.app.Activity
import com.zenmetix.android.core.bottomnavigation.launchActivity
import com.zenmetix.android.core.intents.Intents
import javax.inject.Inject
import timber.log.Timber

/**
 * Sends the user to sign in: the account screen, which holds the sign-in of the app.
 */
class SignInUtils @Inject constructor() {

    fun launchSignIn(activity: Activity?, tag: String) {
        Timber.d("%s asks for sign-in", tag)
        // A null activity launches nothing and fails silently, though the request is still logged
        // above.
        activity?.let { launchActivity(it, Intents.CUSTOMERACCOUNT.accountIntent) }
    }

    /** A screen whose request needs a signed-in user sends the user to sign in. */
    fun promptSignIn(activity: Activity, screenSource: String) = launchSignIn(activity, screenSource)
}
