package ru.privitro.wrs.support.domain.model.remote

/**
 * users holds a UserResponse, not a list; the User list sits one level deeper.
 */
data class UserPickerResponse (
    val users: UserResponse
)
