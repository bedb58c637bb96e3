/*
 * Describes a presigned request: the url and HTTP method to use, an object key, a lifetime in
 * seconds and a uid.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.data.network.responses

import kotlinx.serialization.Serializable

@Serializable
data class PresignedResponseDTO(
    val url: String,
    val method: String,
    val objectKey: String,
    val expiresInSec: Int,
    val uid: String
)
