/*
 * Each status's text is its own name wrapped in single quotes.
 */
package ru.privitro.wrs.manualTasks.data

enum class ManualTasksFilterStatuses(val text: String) {
    OPEN("'OPEN'"),
    IN_PROGRESS("'IN_PROGRESS'"),
    CLOSED("'CLOSED'"),
    MISSED("'MISSED'"),
}
