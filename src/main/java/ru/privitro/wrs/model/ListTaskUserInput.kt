/*
 * Models user actions on a task list as one sealed set, so a `when` over it can cover every case
 * without an else branch.
 */
package ru.privitro.wrs.model

import ru.privitro.wrs.core.model.TagFilters

sealed class ListTaskUserInput {
    data class SaveTask(val linkedTask: Long) : ListTaskUserInput()
    data class SaveOneFilter(val filter: TagFilters) : ListTaskUserInput()
    data class DeleteOneFilter(val filter: TagFilters) : ListTaskUserInput()
    /**
     * Carries no data, so one shared instance stands for every filter clear.
     */
    object DeleteFilter : ListTaskUserInput()
    data class SaveSearch(val name: String?) : ListTaskUserInput()
}
