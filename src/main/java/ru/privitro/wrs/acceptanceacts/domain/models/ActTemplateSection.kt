/*
 * One template section, identified by sectionTaskId, holding a non-null list of template tasks.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

interface ActTemplateSection: Unique {
    val sectionTaskId: String
    val sectionTaskName: String
    val tasks: List<ActTemplateTask>
}
