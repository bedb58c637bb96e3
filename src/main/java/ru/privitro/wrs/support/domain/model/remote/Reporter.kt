/*
 * Wraps a single display name, so data class equality compares only that name.
 */
package ru.privitro.wrs.support.domain.model.remote

data class Reporter(
        val displayName: String
)
