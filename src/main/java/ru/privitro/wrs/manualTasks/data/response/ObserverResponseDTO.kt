/*
 * Carries an observer's id and name, both nullable, decoded by kotlinx.serialization.
 */
package ru.privitro.wrs.manualTasks.data.response

import kotlinx.serialization.Serializable

@Serializable
data class ObserverResponseDTO(
    val observerId: Int?,
    val observerName: String?
)
