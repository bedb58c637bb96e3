/*
 * Request body that carries only the login for password recovery.
 */
package ru.privitro.wrs.core.net.model.recoveryOrChangePass

data class RecoveryPasswordBody(val login: String)
