/*
 * Data holder wrapping a single Long count named authorOpenInProgressCount.
 */
package ru.privitro.wrs.core.net.model.tasks

data class AuthorOpenInProgressCount(
    val authorOpenInProgressCount: Long
)
