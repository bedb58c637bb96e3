/*
 * Wraps a single reason string in a data class, so instances compare by value.
 */
package ru.privitro.wrs.unsoldgoods.data.remote.model.response

data class UnsoldReasonResponse(
    val reason: String
)
