/*
 * Pairs a string value with a numeric id.
 */
package ru.privitro.wrs.support.domain.model.remote

data class ExpandedValue(
        val value: String,
        val id: Int
)
