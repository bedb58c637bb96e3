package ru.privitro.wrs.manualTasks.tasks.adapters

import ru.privitro.wrs.core.model.TagFilters

/**
 * Actions the filter header passes to its host: sort change, opening filters, search text
 * submission, chip taps and clearing filters.
 */
interface FilterUICallbacks {
    fun changeSort()
    fun onActionFilterClicked()
    fun onActionSaveNameTask(name: String?)
    fun onActionDeleteOneFilterClicked(tag: TagFilters)
    fun onClickDeleted(tag: TagFilters)
    fun deleteFilter()
}
