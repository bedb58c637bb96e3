/*
 * Wraps one account level string; as a data class, equality compares that string.
 */
package ru.privitro.wrs.auth.domain.models

data class AccountLevel(val level: String)
