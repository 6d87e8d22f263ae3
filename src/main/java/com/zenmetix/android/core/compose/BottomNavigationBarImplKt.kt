package com.zenmetix.android.core.compose

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem as MaterialBottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.core.R
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import com.zenmetix.android.bottomnavigation.WalletDataProviderImpl
import com.zenmetix.android.core.bottomnavigation.BottomNavActivityLifecycleCallbacks
import com.zenmetix.android.core.bottomnavigation.BottomNavRootFragmentCallback
import com.zenmetix.android.core.bottomnavigation.BottomNavigationItem
import com.zenmetix.android.core.bottomnavigation.startTabActivity
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
public fun BottomNavigationBarScreen(controller: BottomNavActivityLifecycleCallbacks) {
    // Held only for this composition; it is reset to visible whenever the bar leaves and re-enters
    // composition.
    var isVisible by remember {
        mutableStateOf(true)
    }
    if (isVisible) {
        BottomNavigation(
            modifier = Modifier
                .shadow(BPSize.small)
                .padding(top = BPSize.small),
            backgroundColor = BPColor.Constant.surface
        ) {

            // A context that is not an Activity makes every tap do nothing, since onClick checks
            // for null first.
            val activity = LocalContext.current as? Activity
            controller.items.forEachIndexed { _, item ->
                val selected = controller.selectedItem == item

                val selectedColor = BPColor.Accents.selected
                val unselectedColor = BPColor.Labels.secondary
                MaterialBottomNavigationItem(selected = selected,
                    selectedContentColor = selectedColor,
                    unselectedContentColor = unselectedColor,
                    icon = {
                        BadgedIcon(controller, item, selected)
                    },
                    label = {
                        Text(
                            text = stringResource(id = item.titleRes),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = if (selected) BPFont.tabLabelSelected else BPFont.tabLabel,
                        )
                    },
                    onClick = {
                        if (activity != null) {
                            val variableMap = GaugeVariableMap()
                            variableMap["link_name"] = item.linkName.value
                            GaugeAnalyticsManager.appendCommonVariables(null, variableMap)
                            GaugeAnalyticsManager.trackAction(GaugeEvent.BOTTOM_NAVIGATION_TAB_CLICK_ACTION,
                                variableMap,
                                false)
                            val currentActivityClassName = activity.componentName.className
                            // Same tab tapped again: unwind this activity's own stack rather than
                            // restarting it. Only an activity whose class name matches the item's
                            // stays in place.
                            if (currentActivityClassName == item.activityClassName) { //On same tab, pop fragment back stack.
                                //If has previous fragment(not home) tab click navigate to home
                                val activity: FragmentActivity? = activity as? FragmentActivity
                                if (activity != null &&
                                    (activity.supportFragmentManager.backStackEntryCount > 0)
                                ) {
                                    // A null name with POP_BACK_STACK_INCLUSIVE pops every back
                                    // stack entry, leaving the fragment that was shown before any
                                    // transaction was added.
                                    activity.supportFragmentManager.popBackStack(null,
                                        FragmentManager.POP_BACK_STACK_INCLUSIVE)
                                } else { //else if home tab just navigate to root fragment
                                    activity?.supportFragmentManager?.fragments?.firstOrNull { itFragment -> itFragment is NavHostFragment }
                                        ?.let {
                                            val navController = it.findNavController()
                                            if (navController.currentBackStack.value.isNotEmpty()) {
                                                val currentDestination =
                                                    navController.currentDestination
                                                // Already at the root destination, so nothing is
                                                // navigated. This cast throws if the host activity
                                                // does not implement BottomNavRootFragmentCallback.
                                                if (currentDestination?.id == (activity as BottomNavRootFragmentCallback).rootDestinationId()) {
                                                    return@let
                                                }
                                            } else {
                                                // An empty back stack means the graph has no
                                                // destination yet, so navigating to the root is
                                                // skipped.
                                                return@let
                                            }
                                            // Pops up to the graph's own id so the root is opened
                                            // over a cleared stack instead of stacking on the
                                            // current screen.
                                            val navOptions = NavOptions.Builder().setPopUpTo(navController.graph.id, false).build()
                                            navController.navigate((activity as BottomNavRootFragmentCallback).rootDestinationId(),
                                                null, navOptions)
                                        }
                                }
                            } else { //load new activity page
                                // Read before selectedItem is reassigned on the next line; after
                                // that the comparison would always be true.
                                val clickInCurrentPage = controller.selectedItem == item
                                controller.selectedItem = item
                                val isCustomerAccountItem =
                                    item.activityClassName == "com.zenmetix.android.controller.mylowes.AccountActivity"
                                controller.accountBadgeProvider.accountTabSelection.setSelected(isCustomerAccountItem)
                                // A tap on the item already marked selected builds a fresh intent;
                                // any other tab reuses its cached intent when one exists, and
                                // builds one otherwise.
                                val intent = if (clickInCurrentPage) {
                                    controller.createIntent(activity, item)
                                } else {
                                    controller.intentCache[item] ?: controller.createIntent(activity, item)
                                }

                                // CLEAR_TOP with SINGLE_TOP brings back an existing instance of
                                // the tab activity and drops activities above it, rather than
                                // stacking a second copy. A null intent is left unchanged and no
                                // activity is started.
                                intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                                if (intent != null) {
                                    activity.startTabActivity(intent)
                                }
                            }
                        }
                    })
            }
        }
    }
    // Kept outside the isVisible branch so the listener stays registered while the bar is hidden
    // and can show it again. The bar is hidden while the listener reports true.
    KeyboardStateListener {
        isVisible = it.not()
    }
}

@Composable
public fun KeyboardStateListener(onKeyChange: (newKey: Boolean) -> Unit) {
    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver
    // Keyed on the observer, so the listener is removed from the old observer and added to the new
    // one if the view's observer changes.
    DisposableEffect(viewTreeObserver) {
        // Global layout listener that reports keyboard state changes to onKeyChange
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect().also { view.getWindowVisibleDisplayFrame(it) }
            onKeyChange(view.rootView.height - visible.bottom > view.rootView.height * 0.15)
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Removed on dispose so the listener does not outlive this composable and hold on to the
        // view.
        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}

@Suppress("LocalVariableName")
@Composable
public fun BadgedIcon(
    vm: BottomNavActivityLifecycleCallbacks,
    bnbItem: BottomNavigationItem,
    selected: Boolean,
) {

    BadgedBox(
        badge = {
            if (bnbItem.showBadge) {
                // Items whose class name matches none of these branches get no badge even when
                // showBadge is true.
                when (bnbItem.activityClassName) {
                    "com.zenmetix.android.feature.ecc_cart_checkout.CartCheckoutActivity" -> {
                        val cartItemCount =
                            vm.cartDataProvider.cartItemCount()
                                .observeAsState()
                                .value
                        // A count of zero or an unset value shows no badge.
                        if (cartItemCount != null && cartItemCount >= 1) {
                            CustomBadge(cartItemCount.toString())
                        }
                    }
                    "com.zenmetix.android.feature.wallet.contactlesscheckout.ContactlessCheckoutActivity" -> {
                        // This cast throws if the provider is any other implementation.
                        val activeCardsCount =
                            (vm.walletDataProvider as WalletDataProviderImpl).badgeText.collectAsState().value
                        // A null text hides the badge; any non-null string is shown as it is,
                        // including an empty one.
                        if (activeCardsCount != null) {
                            CustomBadge(activeCardsCount)
                        }
                    }
                    "com.zenmetix.android.controller.mylowes.AccountActivity" -> {
                        val unreadCount =
                            vm.accountBadgeProvider.unreadCount
                                .observeAsState()
                                .value
                        // Zero or null unread messages show no badge. Counts above 99 show the
                        // fixed overflow string instead of the number, so 120 shows the overflow
                        // text and 42 shows "42".
                        if (unreadCount != null && unreadCount > 0) {
                            val overflowText = vm.accountBadgeProvider.resourceProvider.getString(R.string.badge_count_overflow)
                            CustomBadge(overflowText.takeIf { unreadCount > 99 } ?: unreadCount.toString())
                        }
                    }
                }
            }
        }
    ) {
        Icon(
            painter = painterResource(
                if (selected) bnbItem.selectedIconRes else bnbItem.iconRes),
            contentDescription = stringResource(bnbItem.titleRes))
    }
}

@Composable
public fun CustomBadge(number: String) {
    Badge(
        modifier = Modifier.padding(top = AppTheme.dimens.badgePadding),
        backgroundColor = BPColor.Accents.badge,
        contentColor = BPColor.Constant.surface
    ) {
        Text(text = number,
            fontSize = AppTheme.dimens.badgeFontSize,
            fontWeight = FontWeight.Medium,
            letterSpacing = AppTheme.dimens.badgeLetterSpacing,
            lineHeight = AppTheme.dimens.badgeLineHeight)
    }
}
