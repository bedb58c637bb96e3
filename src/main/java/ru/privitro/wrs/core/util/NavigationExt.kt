/*
 * Navigates only when the lifecycle is at least RESUMED and the current destination defines the
 * direction's action; otherwise it silently does nothing.
 */
package ru.privitro.wrs.core.util

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.navigateSafe(lifecycle: Lifecycle, direction: NavDirections) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            && currentDestination?.getAction(direction.actionId) != null
    ) {
        navigate(direction)
    }
}
