/*
 * Wraps the three kinds of act details entries in one sealed type so they can share a single list:
 * a section header, the act info and a task.
 */
package ru.privitro.wrs.acceptanceacts.ui.actdetails

import ru.privitro.wrs.acceptanceacts.domain.models.ActFullInfo
import ru.privitro.wrs.acceptanceacts.domain.models.ActFullInfoSection
import ru.privitro.wrs.acceptanceacts.domain.models.ActFullInfoTask
import ru.privitro.wrs.acceptanceacts.domain.models.Unique

sealed class ActDetailsListItem : Unique {
    data class Header(val section: ActFullInfoSection) : ActDetailsListItem() {
        override fun isSame(other: ActDetailsListItem): Boolean =
            other is Header && section.id == other.section.id
    }

    data class Info(val info: ActFullInfo) : ActDetailsListItem() {
        override fun isSame(other: ActDetailsListItem): Boolean =
            other is Info && info.uid == other.info.uid
    }

    data class Task(val task: ActFullInfoTask) : ActDetailsListItem() {
        override fun isSame(other: ActDetailsListItem): Boolean =
            other is Task && task.id == other.task.id
    }

    /**
     * Compares identity, not content: items match only when they are the same subtype with the
     * same key. For example, two Tasks with equal ids but different fields are the same item, yet
     * not equal.
     */
    abstract fun isSame(other: ActDetailsListItem): Boolean
}
