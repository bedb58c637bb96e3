/*
 * Carries a user's id, credentials, name, position, email, roles and an optional business
 * direction.
 */
package ru.privitro.wrs.manualTasks.domain.model

data class CloseTaskUser(
    val id: Int,
    val login: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val position: String,
    val email: String,
    val businessDirectionId: Int?,
    val roles: List<String>
)
