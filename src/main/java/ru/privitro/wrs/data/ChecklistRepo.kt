/*
 * Wraps the checklists DAO held by DbsHolder in lookups, counts, searches and single-field updates
 * of stored checklists, all run on the caller's thread except the save. Day-scoped queries pass
 * today's day of month, zero-based month and year, which match the resolveDay, resolveMon and
 * resolveYear fields filled in by saveChecklistWithTemplate. When selectedDate is true the day
 * filter is dropped and only the status is used. The variants for "my" user narrow results to the
 * user id from AppSettings, and a status change marks checklists that are not offline with
 * syncChanged.
 */
package ru.privitro.wrs.data

import android.database.SQLException

import io.reactivex.Completable
import io.reactivex.Single

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.ui.list.ChecklistModel

@Deprecated("Need to be provided as interface through koin")
object ChecklistRepo {

    /**
     * The work runs when the Completable is subscribed. resolveDate, in milliseconds, is split in
     * the device's default time zone into day, zero-based month and year before the insert, so the
     * day queries can find the row; for example, a time on 5 March gives day 5 and month 2. An
     * SQLException from the insert is passed on as onError.
     */
    fun saveChecklistWithTemplate(checklist: Checklist): Completable = Completable.create {
        try {
            val cal = Calendar.getInstance()
            cal.timeInMillis = checklist.resolveDate
            checklist.resolveDay = cal[Calendar.DAY_OF_MONTH]
            checklist.resolveMon = cal[Calendar.MONTH]
            checklist.resolveYear = cal[Calendar.YEAR]
            DbsHolder.checklistsDao.insert(checklist)
            it.onComplete()
        } catch (e: SQLException){
            it.onError(e)
        }
    }


    fun getChecklist(id: Long): Checklist? {
        return DbsHolder.checklistsDao.getChecklist(id)
    }

    /**
     * Gives an empty string both when no checklist has this id and when its template name is null.
     */
    fun getChecklistTemplateName(id: Long): String {
        val checklist = getChecklist(id)
        return checklist?.templateName ?: ""
    }

    /**
     * A missing checklist gives 0, the same value as syncOk.
     */
    fun getChecklistSyncStatus(id: Long): Int {
        val checklist = getChecklist(id)
        return checklist?.syncStatus ?: 0
    }

    fun getChecklistViewModel(id: Long): ChecklistModel? {
        val c = getChecklist(id)
        if (c == null) return null
        return ChecklistModel(c)
    }

    fun getChecklists(): List<Checklist>? {
        return DbsHolder.checklistsDao.getChecklists()
    }

    /**
     * With selectedDate true the count spans all days. Otherwise only checklists whose stored
     * resolve date is today are counted.
     */
    fun getChecklistsCountForToday(status: String, selectedDate: Boolean): Int {
        return if (selectedDate) {
            DbsHolder.checklistsDao.getChecklistsCountByMappedStatus(status)
        } else {
            val cal = Calendar.getInstance()
            val day = cal[Calendar.DAY_OF_MONTH]
            val month = cal[Calendar.MONTH]
            val year = cal[Calendar.YEAR]
            DbsHolder.checklistsDao.getChecklistsCountByStatusForOneDay(
                status,
                year,
                month,
                day
            )
        }
    }

    fun getChecklistsCountForTodayForMyResolver(status: String, selectedDate: Boolean): Int {
        val id = AppSettings.getInstance().userId
        return if (selectedDate) {
            DbsHolder.checklistsDao
                .getChecklistsCountByMappedStatusAndResolverId(status, id.toLong())
        } else {
            val cal = Calendar.getInstance()
            val day = cal[Calendar.DAY_OF_MONTH]
            val month = cal[Calendar.MONTH]
            val year = cal[Calendar.YEAR]
            DbsHolder.checklistsDao
                .getChecklistsCountByStatusForOneDayAndResolver(
                    status, year, month, day,
                    id.toLong()
                )
        }
    }

    /**
     * The ascending order for PLANNING and EDITING, and descending for every other state, applies
     * only when selectedDate is true. Today's branch calls getChecklistsForOneDay, whatever the
     * state.
     */
    fun getChecklistsForToday(state: State, selectedDate: Boolean): List<Checklist>? {
        val getterFunction = when(state) {
            State.PLANNING, State.EDITING -> DbsHolder.checklistsDao::getChecklistsByMappedStatusAsc
            else -> DbsHolder.checklistsDao::getChecklistsByMappedStatusDesc
        }
        return if (selectedDate) {
            getterFunction(state.toString())
        } else {
            val cal = Calendar.getInstance()
            val day = cal[Calendar.DAY_OF_MONTH]
            val month = cal[Calendar.MONTH]
            val year = cal[Calendar.YEAR]
            DbsHolder.checklistsDao.getChecklistsForOneDay(
                state.toString(), year, month, day
            )
        }
    }

    /**
     * Filtering happens in memory after the query, and checklists with a null resolverId are
     * dropped.
     */
    fun getChecklistsForMyUserToday(state: State, selectedDate: Boolean): List<Checklist>? {
        val myId = AppSettings.getInstance().userId.toLong()
        return getChecklistsForToday(state, selectedDate)?.filter { c ->
            c.resolverId?.let { myId == it } == true
        }
    }

    /**
     * The search text is upper-cased and wrapped in % wildcards, so "ab" becomes "%AB%". Today's
     * query takes no status, so the results are narrowed by mappedStatus in memory.
     */
    fun searchChecklistsForToday(
        mappedStatus: String,
        selectedDate: Boolean,
        searchString: String
    ): List<Checklist>? {
        return if (selectedDate) {
            DbsHolder.checklistsDao.searchChecklistsMappedStatus(
                mappedStatus, "%" + searchString.uppercase() + "%"
            )
        } else {
            val cal = Calendar.getInstance()
            val day = cal[Calendar.DAY_OF_MONTH]
            val month = cal[Calendar.MONTH]
            val year = cal[Calendar.YEAR]
            DbsHolder.checklistsDao.searchChecklistsForOneDay(
                "%" + searchString.uppercase() + "%", year, month, day
            )?.filter { it.mappedStatus == mappedStatus }
        }
    }

    fun searchChecklistsForMyUserToday(
        status: String, selectedDate: Boolean,
        searchQuery: String): List<Checklist>? {
        val myId = AppSettings.getInstance().userId.toLong()
        return searchChecklistsForToday(status, selectedDate, searchQuery)?.filter { c ->
            c.resolverId?.let { myId == it } == true
        }
    }

    /**
     * A null result from the DAO becomes an empty list.
     */
    fun getTemplateIdsFromChecklists(): List<Long> {
        return DbsHolder.checklistsDao.getTemplateIdsFromChecklists() ?: listOf()
    }

    fun getChangedStatusCount(): Int {
        return DbsHolder.checklistsDao.getChangedStatusCount()
    }

    fun updateChecklistComment(checklistId: Long, comment: String) {
        DbsHolder.checklistsDao.updateChecklistComment(checklistId, comment)
    }

    /**
     * Returns false if the checklist is missing or the update reports no changed rows. An offline
     * checklist keeps its current syncStatus.
     */
    fun setChecklistStatus(checklistId: Long, state: State, displayStatusName: String): Boolean {
        val c = getChecklist(checklistId)
        if (c == null) return false
        c.statusName = state.toString()
        c.mappedStatus = state.mapped().toString()
        if (!c.isOffline) c.syncStatus = syncChanged
        c.displayStatusName = displayStatusName
        return DbsHolder.checklistsDao.updateChecklist(c) > 0
    }

    /**
     * Writes the current moment as UTC text with milliseconds and a literal trailing Z.
     */
    fun setChecklistStartDate(checklistId: Long) {
        val dateText = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis()))
        DbsHolder.checklistsDao.setChecklistStartDate(checklistId, dateText)
    }

    /**
     * Does nothing if the id is unknown, and the update's row count is ignored.
     */
    fun setChecklistStartCoordinates(checklistId: Long, latitude: Double, longitude: Double) {
        val c = getChecklist(checklistId) ?: return
        c.startLatitude = latitude
        c.startLongitude = longitude
        DbsHolder.checklistsDao.updateChecklist(c)
    }

    fun deleteChecklistBy(checklistId: Long) {
        DbsHolder.checklistsDao.deleteChecklistBy(checklistId)
    }

    /**
     * Does nothing if the id is unknown, and the update's row count is ignored.
     */
    fun saveChecklistError(checklistId: Long, errorCode: String, errorMessage: String) {
        val c = DbsHolder.checklistsDao.getChecklist(checklistId)
        if (c == null) return
        c.errorCode = errorCode
        c.errorMessage = errorMessage
        DbsHolder.checklistsDao.updateChecklist(c)
    }

    /**
     * The caller passes day, month, year, while the DAO takes year, month, day. The stored
     * resolveMon is zero-based.
     */
    fun getChecklistsInfoForOneDay(dayOfMonth: Int, month: Int, year: Int): List<Checklist> {
        return DbsHolder.checklistsDao
            .getChecklistsInfoForOneDay(year, month, dayOfMonth) ?: listOf()
    }

    /**
     * The DAO's Single is returned unchanged, with no conversion here.
     */
    fun getShopIdsForHistory(states: List<String>): Single<List<Long>> {
        return DbsHolder.checklistsDao.getShopIdsForHistory(states)
    }

    fun isLoadPhotoInCheckProhibited(tId: Long): Boolean {
        return DbsHolder.checklistsDao.isLoadPhotoInCheckProhibited(tId)
    }

}
