/*
 * Defines a closed set of four day choices as singleton objects.
 */
package ru.privitro.wrs.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Being sealed, a when over TaskDates needs no else branch.
 */
@StabilityInferred(parameters = 1)
sealed class TaskDates {
    @StabilityInferred(parameters = 1)
    object Today : TaskDates()

    @StabilityInferred(parameters = 1)
    object Yesterday : TaskDates()

    @StabilityInferred(parameters = 1)
    object Tomorrow : TaskDates()

    @StabilityInferred(parameters = 1)
    object Other : TaskDates()
}
