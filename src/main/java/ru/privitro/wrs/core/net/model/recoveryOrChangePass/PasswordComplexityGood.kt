/*
 * Wraps one PasswordComplexity, which Gson maps under the field name good.
 */
package ru.privitro.wrs.core.net.model.recoveryOrChangePass

class PasswordComplexityGood(
    val good: PasswordComplexity
)
