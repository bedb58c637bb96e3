/*
 * Holds a user's account, profile and role data as a kotlinx.serialization model in which every
 * property accepts null.
 */
package ru.privitro.wrs.manualTasks.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key businessDirId maps to businessDirectionId, and every other property uses its own
 * name as its key.
 */
@Serializable
data class CloseTaskUserResponseDTO(
    val id: Int?,
    val login: String?,
    val password: String?,
    val firstName: String?,
    val lastName: String?,
    val position: String?,
    val email: String?,
    @SerialName("businessDirId")
    val businessDirectionId: Int?,
    val roles: List<String>?
)
