/*
 * Each role's text is its lowercase name wrapped in single quotes.
 */
package ru.privitro.wrs.manualTasks.data

enum class ManualTasksFilterRoles(val text: String) {
    AUTHOR("'author'"),
    EXECUTOR("'executor'"),
    OBSERVER("'observer'"),
}
