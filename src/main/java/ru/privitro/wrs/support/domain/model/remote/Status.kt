package ru.privitro.wrs.support.domain.model.remote

/**
 * An issue's status; only its name is mapped.
 */
data class Status(
    val name: String
)
