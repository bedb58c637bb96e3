/*
 * Carries one photo attachment's metadata, linked to a response by responseId, for kotlinx
 * serialization.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.data.network.requests

import kotlinx.serialization.Serializable

/**
 * Only type and size may be null.
 */
@Serializable
data class ArbitraryPhotoAttachmentsRequestDTO(
    val uid: String,
    val url: String,
    val responseId: Long,
    val comment: String,
    val type: String?,
    val size: Long?,
    val originalFileName: String,
)
