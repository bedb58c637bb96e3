/*
 * Wraps a list of request types held under values.
 */
package ru.privitro.wrs.support.domain.model.remote

data class CustomRequestTypeResponse(val values: List<CustomRequestType>)
