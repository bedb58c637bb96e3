package ru.privitro.wrs.support.domain.model.remote

/**
 * Wraps exactly one RequestType under the property name requestType.
 */
data class RequestTypeInfo (
    val requestType: RequestType
)
