/*
 * One template task with its type, photo requirement, standard value and section numbering, all
 * non-null.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

interface ActTemplateTask: Unique {
    val taskId: String
    val taskName: String
    val taskType: TaskType
    val needPhoto: PhotoRequirement
    val standard: Long
    val taskSectionNumber: String
    val taskNumberId: Long
}
