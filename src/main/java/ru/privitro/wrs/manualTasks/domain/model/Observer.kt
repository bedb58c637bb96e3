/*
 * Pairs an observer's numeric id with its display name.
 */
package ru.privitro.wrs.manualTasks.domain.model

data class Observer(
    val observerId: Int,
    val observerName: String,
)
