/*
 * Loads the class only to check that it is there; only ClassNotFoundException gives null.
 */
package com.zenmetix.android.core.intents

import android.content.ComponentName
import android.content.Intent

/**
 * An intent for the app's activity of the given class name, or null when this build holds no such
 * activity (screens of modules that are not installed).
 */
fun loadIntent(className: String): Intent? = try {
    Class.forName(className)
    // The component's package is always com.zenmetix.android, whatever package the class lives in.
    Intent().setComponent(ComponentName("com.zenmetix.android", className))
} catch (e: ClassNotFoundException) {
    null
}
