/*
 * Holds a task template with non-null fields, as built from the server object by the mapper.
 */
package ru.privitro.wrs.scheduler.data.local

class TaskTemplateDBO(
    val id: Long,
    val name: String,
    val description: String,
    val type: String,
    val minAttachCount: Int,
    val commentRequired: Boolean,
    val notificationType: String,
    val isActive: Boolean,
)
