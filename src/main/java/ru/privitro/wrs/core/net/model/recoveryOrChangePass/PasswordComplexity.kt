/*
 * Holds an optional regular expression and description for password complexity.
 */
package ru.privitro.wrs.core.net.model.recoveryOrChangePass

class PasswordComplexity(
    val regexp: String?,
    val description: String?
)
