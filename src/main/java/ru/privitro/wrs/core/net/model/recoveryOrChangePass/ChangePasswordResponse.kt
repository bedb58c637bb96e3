/*
 * Holds the token and expires value returned after a password change.
 */
package ru.privitro.wrs.core.net.model.recoveryOrChangePass

class ChangePasswordResponse(
    val token: String,
    val expires: Long
)
