package ru.privitro.wrs.expirationdates.domain.models

/**
 * Класс [протухших] дат.
 */
data class ExpirationDate(
    val id: Long,
    val value: Long
)
