/*
 * Registered as application lifecycle callbacks, it attaches the bottom bar to each started
 * activity that holds the bar's view, and refreshes the cart and inbox badges on every start. The
 * bar gets this object as its controller and reads items, selectedItem, intentCache and the badge
 * providers from it. The file's helpers start activities and add FLAG_ACTIVITY_NEW_TASK when the
 * caller is not an activity.
 */
package com.zenmetix.android.core.bottomnavigation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import com.zenmetix.android.core.R
import com.zenmetix.android.core.helper.CartQuantityHelper
import com.zenmetix.android.core.intents.loadIntent
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Puts the bottom navigation bar into every activity whose layout holds the bar's compose view
 * (id bottom_navigation_bar), marking the tab of that activity, and keeps the tabs' intents and
 * badge sources.
 */
@Singleton
class BottomNavActivityLifecycleCallbacks @Inject constructor(
    private val bottomNavigationBar: BottomNavigationBar,
    val cartDataProvider: CartQuantityHelper,
    val walletDataProvider: WalletDataProvider,
    val accountBadgeProvider: AccountBadgeProvider
) : Application.ActivityLifecycleCallbacks {

    val items: List<BottomNavigationItem> = BottomNavigationItem.entries

    /**
     * Shared across all activities: the last tab recognised, kept when a started activity matches
     * no tab.
     */
    var selectedItem: BottomNavigationItem? = null

    /**
     * Filled by createIntent. A tab whose activity class does not load gets no entry.
     */
    val intentCache = mutableMapOf<BottomNavigationItem, Intent>()

    fun createIntent(activity: Activity, item: BottomNavigationItem): Intent? =
        loadIntent(item.activityClassName)?.also { intentCache[item] = it }

    override fun onActivityStarted(activity: Activity) {
        val composeView = activity.findViewById<ComposeView>(R.id.bottom_navigation_bar) ?: return
        selectedItem = BottomNavigationItem.forActivity(activity.componentName.className) ?: selectedItem
        // The tag marks the view as set up, so a restarted activity does not run setup twice on
        // the same view.
        if (composeView.getTag(R.id.bottom_navigation_bar) == null) {
            composeView.setTag(R.id.bottom_navigation_bar, true)
            bottomNavigationBar.setup(composeView, this)
        }
        // Runs on every start, even when setup was skipped, so the badges refresh on returning to
        // a screen.
        cartDataProvider.updateCartQuantity()
        accountBadgeProvider.loadUnreadCount()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/** Opens a tab's activity in place of the current one, with no transition. */
fun Activity.startTabActivity(intent: Intent) {
    startActivity(intent)
    // Zero for both animations suppresses the transition between tabs.
    overridePendingTransition(0, 0)
}

/** Starts the activity of [intent] from this context. */
fun Context.launchIntent(intent: Intent?) = launchActivity(this, intent)

/** Starts the activity of [intent] from any context. */
fun launchActivity(context: Context, intent: Intent?) {
    intent ?: return
    if (context !is Activity) {
        // Starting an activity from a non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}
