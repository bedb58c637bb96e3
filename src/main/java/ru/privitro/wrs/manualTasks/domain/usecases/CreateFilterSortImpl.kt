/*
 * Builds the fixed list of six task sort options for a picker and marks which one is selected. The
 * selection comes from the id that filterDao.getSortId returns for the given sortId. If that
 * lookup yields null, the deadline-ascending option is selected instead.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.dao.FilterTaskDao
import ru.privitro.wrs.core.model.SimpleTaskFilter
import ru.privitro.wrs.manualTasks.tasks.adapters.models.FilterSort

class CreateFilterSortImpl(private val filterDao: FilterTaskDao): CreateFilterSortUseCase {
    override suspend fun execute(sortId: Long): List<FilterSort> {
        // A null lookup falls back to DEADLINE_ASC's id. A stored id that equals none of the six
        // ids leaves every entry unselected, because selection is only a plain equality test.
        val selectedID = filterDao.getSortId(sortId)?.toLong() ?: SimpleTaskFilter.DEADLINE_ASC.id
        // The order is fixed: deadline, creation date, finish date, each as ascending then
        // descending. The two entries in a pair share one label string and differ only in their id
        // and sort icon, so when the id matches, exactly one entry has isSelected true.
        return listOf(
            FilterSort(
                id = SimpleTaskFilter.DEADLINE_ASC.id,
                name = R.string.fpa_sort_by_deadline,
                imageSort = R.drawable.ic_sort_asc,
                isSelected = selectedID == SimpleTaskFilter.DEADLINE_ASC.id
            ),
            FilterSort(
                id = SimpleTaskFilter.DEADLINE_DESC.id,
                name = R.string.fpa_sort_by_deadline,
                imageSort = R.drawable.ic_sort_desc,
                isSelected = selectedID == SimpleTaskFilter.DEADLINE_DESC.id
            ),
            FilterSort(
                id = SimpleTaskFilter.CREATE_TASK_ASC.id,
                name = R.string.fpa_sort_by_creation_date,
                imageSort = R.drawable.ic_sort_asc,
                isSelected = selectedID == SimpleTaskFilter.CREATE_TASK_ASC.id
            ),
            FilterSort(
                id = SimpleTaskFilter.CREATE_TASK_DESC.id,
                name = R.string.fpa_sort_by_creation_date,
                imageSort = R.drawable.ic_sort_desc,
                isSelected = selectedID == SimpleTaskFilter.CREATE_TASK_DESC.id
            ),
            FilterSort(
                id = SimpleTaskFilter.FINISH_TASK_ASC.id,
                name = R.string.fpa_sort_by_finish_date,
                imageSort = R.drawable.ic_sort_asc,
                isSelected = selectedID == SimpleTaskFilter.FINISH_TASK_ASC.id
            ),
            FilterSort(
                id = SimpleTaskFilter.FINISH_TASK_DESC.id,
                name = R.string.fpa_sort_by_finish_date,
                imageSort = R.drawable.ic_sort_desc,
                isSelected = selectedID == SimpleTaskFilter.FINISH_TASK_DESC.id
            )
        )
    }
}
