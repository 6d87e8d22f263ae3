/*
 * Navigation helpers for tab and feature screens, all ending in startActivity. handleBackPressed
 * reopens the home tab when back would leave the app from another tab's root screen.
 */
package com.zenmetix.android.core.bottomnavigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.core.intents.loadIntent

/** Opens a bottom-navigation screen (the cart, the wallet ...) from any screen. */
fun Activity.startBottomNavActivity(intent: Intent) {
    startTabActivity(intent)
}

/**
 * After back on a screen: when it was the last screen of the app's task and is not the home tab,
 * the home tab opens instead of the app closing.
 */
fun handleBackPressed(activity: Activity) {
    // isTaskRoot means no screen of this task lies below, so back would leave the task. The home
    // activity itself gets no relaunch.
    if (activity.isTaskRoot && BottomNavigationItem.forActivity(activity.componentName.className) != BottomNavigationItem.HOME) {
        launchActivity(activity, loadIntent(BottomNavigationItem.HOME.activityClassName))
    }
}

/** Opens the screen of [intent] from a bottom-navigation screen (nothing when the build holds none). */
fun Activity.openBottomNavScreen(intent: Intent?) {
    intent?.let { startBottomNavActivity(it) }
}

/** Opens the web page of [url]. */
fun Activity.openBottomNavScreen(url: String?) {
    // The string goes to Uri.parse unchecked. A null url opens nothing.
    url?.let { startBottomNavActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it))) }
}

/** Opens a screen of another feature (a product page ...) from a feature screen. */
fun Context.startActivityInBottomNav(intent: Intent) {
    // takeIf yields 0 for an activity, and adding 0 leaves the intent's flags unchanged.
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.takeIf { this !is Activity } ?: 0))
}

/** Opens a web page; the title names it. */
fun Context.openUrl(url: String, title: String? = null) {
    startActivityInBottomNav(Intents.ACTION_VIEW.createIntent(url).putExtra(Intent.EXTRA_TITLE, title))
}
