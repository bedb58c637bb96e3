/*
 * Serializable pair of nullable flags: may return to execution, may close.
 */
package ru.privitro.wrs.manualTasks.data.response

import kotlinx.serialization.Serializable

@Serializable
data class RoutedTaskPermissionsResponseDTO(
    val canReturnToExecution: Boolean?,
    val canClose: Boolean?,
)
