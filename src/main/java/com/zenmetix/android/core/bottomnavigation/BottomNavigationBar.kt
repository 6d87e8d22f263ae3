/*
 * Draws the bar into a given compose view, reading tabs, selection and badges from the controller.
 */
package com.zenmetix.android.core.bottomnavigation

import androidx.compose.ui.platform.ComposeView

/**
 * Shows the bottom navigation bar in an activity's compose view.
 */
interface BottomNavigationBar {
    fun setup(composeView: ComposeView, controller: BottomNavActivityLifecycleCallbacks)
}
