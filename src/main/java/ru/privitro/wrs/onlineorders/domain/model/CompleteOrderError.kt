/*
 * Holds an error message paired with a numeric code for order completion.
 */
package ru.privitro.wrs.onlineorders.domain.model

data class CompleteOrderError(val message: String, val code: Int)
