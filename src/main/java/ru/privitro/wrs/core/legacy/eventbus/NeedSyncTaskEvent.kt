/*
 * Carries one integer response id as an immutable value with data-class equality.
 */
package ru.privitro.wrs.core.legacy.eventbus

data class NeedSyncTaskEvent(
    val responseId: Int
)
