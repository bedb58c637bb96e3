/*
 * Kinds of item that can be offered to the user for creation from the scheduler.
 */
package ru.privitro.wrs.scheduler.presentation.state

enum class TaskType {
    TASK,
    TEMPLATE_TASK,
    CHECKLIST,
}
