/*
 * Sort options for task lists, each pairing a numeric id with a field and direction sort string.
 */
package ru.privitro.wrs.core.model

enum class SimpleTaskFilter(val id: Long, val queryName: String) {
    DEADLINE_ASC(0L, "deadlineDate,asc"),
    DEADLINE_DESC(1L, "deadlineDate,desc"),
    CREATE_TASK_ASC(2L, "createDate,asc"),
    CREATE_TASK_DESC(3L, "createDate,desc"),
    FINISH_TASK_ASC(4L, "closeDate,asc"),
    FINISH_TASK_DESC(5L, "closeDate,desc"),
}
