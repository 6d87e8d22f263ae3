package com.zenmetix.android.core.ktx

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** Navigates only when the current destination has the action (a second tap while leaving does nothing). */
fun NavController.safeNavigate(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions)
}
