/*
 * Every function checks the current destination before navigating and silently returns on a
 * mismatch: the NavDirections forms need the destination to define the action, and the id forms
 * need it to be the given source. safeNavigate, navigateFrom and the three-id navigate all forward
 * to the same id check.
 */
package com.zenmetix.android.core.ktx

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigation that is ignored when it does not apply to the current destination (a second tap, or an
 * event arriving after the screen was left), instead of throwing.
 */
fun NavController.navigateSafe(directions: NavDirections) {
    // A null current destination, as before a graph is set, also skips navigation.
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions)
    }
}

/** Goes to [destinationFragmentId] while [sourceFragmentId] is the current destination. */
fun NavController.navigateSafe(@IdRes sourceFragmentId: Int, @IdRes destinationFragmentId: Int, bundle: Bundle?) {
    if (currentDestination?.id == sourceFragmentId) {
        navigate(destinationFragmentId, bundle)
    }
}

/** Takes [actionId] (or goes to that destination) while [sourceId] is the current destination. */
fun NavController.safeNavigate(@IdRes sourceId: Int, @IdRes actionId: Int, bundle: Bundle?) =
    navigateSafe(sourceId, actionId, bundle)

fun NavController.navigateFrom(@IdRes sourceId: Int, @IdRes actionId: Int, bundle: Bundle?) =
    navigateSafe(sourceId, actionId, bundle)

/**
 * The destination comes first here but second in navigateSafe; navigate(b, a, null) reaches b only
 * while at a.
 */
fun NavController.navigate(@IdRes destinationId: Int, @IdRes sourceId: Int, bundle: Bundle?) =
    navigateSafe(sourceId, destinationId, bundle)

/** Navigates only when the current destination has the action (a second tap while leaving does nothing). */
fun NavController.safeNavigate(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions)
}
