package ru.privitro.wrs.support.domain.model.remote

import ru.privitro.wrs.support.domain.model.User

/**
 * Inner level under UserPickerResponse.users; this is where the User list lives.
 */
data class UserResponse (
    val users : List<User>
)
