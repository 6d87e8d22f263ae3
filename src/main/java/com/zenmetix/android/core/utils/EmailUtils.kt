package com.zenmetix.android.core.utils

import android.util.Patterns

/**
 * Email address checks of the modern screens.
 */
object EmailUtils {

    /** Whether the text is an email address (the platform's email address pattern). */
    @JvmStatic
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
