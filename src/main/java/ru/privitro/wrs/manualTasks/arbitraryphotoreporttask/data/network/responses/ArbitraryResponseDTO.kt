/*
 * Serializable response carrying a reference string and an optional comment.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.data.network.responses

import kotlinx.serialization.Serializable

@Serializable
data class ArbitraryResponseDTO(
    val reference: String,
    val comment: String?
)
