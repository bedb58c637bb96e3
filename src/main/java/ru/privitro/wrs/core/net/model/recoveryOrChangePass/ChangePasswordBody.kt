/*
 * Holds a login and password sent as the body of a password change.
 */
package ru.privitro.wrs.core.net.model.recoveryOrChangePass

class ChangePasswordBody(
    val login: String,
    val password: String
)
