/*
 * Stores and edits task-list filter settings, one filter_task row per isAuthor value, which every
 * query receives as usersRoleTabs. Screens observe that row through the Flow readers, which Room
 * re-runs after writes to the table. The suspend UPDATE methods each change one field or a pair of
 * fields in place, so they do nothing until updateTask has created the row. getTaskFirst returns
 * the matching row count, which tells a caller whether that insert is still needed.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ru.privitro.wrs.core.model.task.FilterTask

@Dao
interface FilterTaskDao {

    @Query("SELECT * FROM filter_task where isAuthor = :usersRoleTabs")
    fun getFilter(usersRoleTabs: Long?): Flow<FilterTask>

    @Query("SELECT * FROM filter_task where isAuthor = :usersRoleTabs")
    fun getFilterList(usersRoleTabs: Long?): Flow<List<FilterTask>>

    /**
     * Uses Room's default ABORT conflict strategy, so inserting a row whose primary key already
     * exists throws instead of overwriting it.
     */
    @Insert
    suspend fun updateTask(task: FilterTask)

    @Query("UPDATE filter_task SET name = :name where isAuthor = :usersRoleTabs")
    suspend fun saveName(name: String?, usersRoleTabs: Long)

    /**
     * Sets the two completion flags as opposites; saveNotFinishTask below writes the reverse pair.
     */
    @Query("UPDATE filter_task SET finishTask = 1, notFinishTask = 0 where isAuthor = :usersRoleTabs")
    suspend fun saveFinish(usersRoleTabs: Long)

    @Query("UPDATE filter_task SET notFinishTask = 1, finishTask = 0 where isAuthor = :usersRoleTabs")
    suspend fun saveNotFinishTask(usersRoleTabs: Long)

    /**
     * Right-hand sides read the row as it was before the update, so notFinishTask takes the old
     * finishTask. For example, finishTask 1 and notFinishTask 0 become finishTask 0 and
     * notFinishTask 1. A NULL finishTask stays NULL and is copied as NULL.
     */
    @Query("UPDATE filter_task SET finishTask = not finishTask, notFinishTask = finishTask where isAuthor = :usersRoleTabs")
    suspend fun deleteFinish(usersRoleTabs: Long)

    @Query("UPDATE filter_task SET notFinishTask = NULL where isAuthor = :usersRoleTabs")
    suspend fun deleteNotFinishTask(usersRoleTabs: Long)

    @Query("UPDATE filter_task SET createDateFrom = NULL, createDateTo = NULL where isAuthor = :usersRoleTabs")
    suspend fun deleteDateCreate(usersRoleTabs: Long)

    @Query("UPDATE filter_task SET deadlineDateFrom = NULL, deadlineDateTo = NULL where isAuthor = :usersRoleTabs")
    suspend fun deleteDateDeadline(usersRoleTabs: Long)

    /**
     * NOT turns 1 into 0 and 0 into 1, but NOT NULL is NULL, so a flag that was never set stays
     * unset; toggleOverdue behaves the same way.
     */
    @Query("UPDATE filter_task SET myResponsibility = not myResponsibility where isAuthor = :usersRoleTabs")
    suspend fun toggleMyResponsibility(usersRoleTabs: Long)

    @Query("UPDATE filter_task SET overdue = not overdue where isAuthor = :usersRoleTabs")
    suspend fun toggleOverdue(usersRoleTabs: Long)

    @Query("UPDATE filter_task SET urgent = NULL where isAuthor = :usersRoleTabs")
    suspend fun deleteUrgency(usersRoleTabs: Long)

    @Query("UPDATE filter_task SET grouped = NULL where isAuthor = :usersRoleTabs")
    suspend fun deleteGrouped(usersRoleTabs: Long)

    /**
     * One-shot read of the row that getFilter observes; it returns null when that role has no row
     * yet.
     */
    @Query("SELECT * FROM filter_task where isAuthor = :usersRoleTabs")
    suspend fun getTaskFilter(usersRoleTabs: Long): FilterTask?

    @Query("SELECT COUNT(*) FROM filter_task where isAuthor = :usersRoleTabs")
    suspend fun getTaskFirst(usersRoleTabs: Long): Int?

    @Query("UPDATE filter_task SET deadlineDateFrom = :deadlineDateFrom where isAuthor = :usersRoleTabs")
    suspend fun setDateDeadlineFrom(deadlineDateFrom: Long?, usersRoleTabs: Long)

    @Query("UPDATE filter_task SET deadlineDateTo = :deadlineDateTo where isAuthor = :usersRoleTabs")
    suspend fun setDateDeadlineTo(deadlineDateTo: Long?, usersRoleTabs: Long)

    /**
     * Writes both deadline bounds in one statement, so observers see a single change; passing null
     * for either bound clears it.
     */
    @Query("UPDATE filter_task SET deadlineDateFrom = :deadlineDateFrom, deadlineDateTo = :deadlineDateTo where isAuthor = :usersRoleTabs")
    suspend fun setDateDeadlineDates(deadlineDateFrom: Long?, deadlineDateTo: Long?, usersRoleTabs: Long)

    @Query("UPDATE filter_task SET createDateFrom = :createDateFrom where isAuthor = :usersRoleTabs")
    suspend fun setDateCreateFrom(createDateFrom: Long?, usersRoleTabs: Long)

    @Query("UPDATE filter_task SET createDateTo=:createDateTo where isAuthor = :usersRoleTabs")
    suspend fun setDateCreateTo(createDateTo: Long?, usersRoleTabs: Long)

    @Query("UPDATE filter_task SET createDateFrom = :createDateFrom, createDateTo = :createDateTo where isAuthor = :usersRoleTabs")
    suspend fun setDateCreateDates(createDateFrom: Long?, createDateTo: Long?, usersRoleTabs: Long)

    @Query("UPDATE filter_task SET executor =:name where isAuthor = :usersRoleTabs")
    suspend fun setExecutor(name: String?, usersRoleTabs: Long)

    @Query("UPDATE filter_task SET observer =:name where isAuthor = :usersRoleTabs")
    suspend fun setObserver(name: String?, usersRoleTabs: Long)

    @Query("UPDATE filter_task SET typeTask =:typeTask where isAuthor = :usersRoleTabs")
    suspend fun saveTypeTask(typeTask: String?, usersRoleTabs: Long)

    @Query("UPDATE filter_task SET author =:name where isAuthor = :usersRoleTabs")
    suspend fun setAuthor(name: String?, usersRoleTabs: Long)

    @Query("UPDATE filter_task SET overdue = :overdue where isAuthor = :usersRoleTabs")
    suspend fun saveOverdue(usersRoleTabs: Long, overdue: Boolean?)

    @Query("UPDATE filter_task SET urgent = :urgent where isAuthor = :usersRoleTabs")
    suspend fun saveUrgency(usersRoleTabs: Long, urgent: Boolean?)

    @Query("UPDATE filter_task SET sort = :sort where isAuthor = :usersRoleTabs")
    suspend fun saveSortId(sort: Int?, usersRoleTabs: Long)

    @Query("SELECT sort FROM filter_task where isAuthor = :usersRoleTabs")
    suspend fun getSortId(usersRoleTabs: Long): Int?

    @Query("UPDATE filter_task SET grouped = :grouped where isAuthor = :usersRoleTabs")
    suspend fun saveGrouped(usersRoleTabs: Long, grouped: Boolean)

    /**
     * Resets the filter in one statement. Text, people, deadline, urgency, overdue, type and
     * grouping fields become NULL, and sort takes sortId. notFinishTask is the negation of
     * isFinishTask, so false leaves finishTask 0 and notFinishTask 1. The creation dates and
     * myResponsibility are not listed and keep their values.
     */
    @Query(
        "UPDATE filter_task SET taskStatus = NULL, name = NULL, author = NULL, executor = NULL, observer = NULL, executorLevels = NULL, deadlineDateFrom = null, deadlineDateTo = null," +
        "  sort = :sortId," +
        "  urgent = null, overdue = null, typeTask = null, finishTask = :isFinishTask, notFinishTask = not :isFinishTask, grouped = NULL  where isAuthor = :usersRoleTabs"
    )
    suspend fun deleteAllFilter(usersRoleTabs: Long, isFinishTask: Boolean, sortId: Long)

    /**
     * Blocking call; Room rejects it on the main thread unless the database allows main-thread
     * queries.
     */
    @Query("delete from filter_task")
    fun deleteAll()
}
