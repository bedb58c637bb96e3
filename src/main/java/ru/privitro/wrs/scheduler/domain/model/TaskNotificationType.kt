/*
 * Kinds of schedule used for task notifications.
 */
package ru.privitro.wrs.scheduler.domain.model

enum class TaskNotificationType {
    DAILY,
    WEEKLY,
    DEADLINE,
    DAY_BEFORE_DEADLINE;

    companion object {
        /**
         * Needs an exact, case-sensitive name match. Null, empty or unknown text falls back to
         * WEEKLY, so "daily" gives WEEKLY.
         */
        fun fromText(text: String?): TaskNotificationType {
            return try {
                TaskNotificationType.valueOf(text ?: "")
            } catch (e: Throwable) {
                WEEKLY
            }
        }
    }
}
