package ru.privitro.wrs.support.domain.model.remote

/**
 * value is untyped and nullable, so callers must check its type and null first.
 */
data class RequestValue(
    val fieldId: String,
    val label: String,
    val value: Any?
)
