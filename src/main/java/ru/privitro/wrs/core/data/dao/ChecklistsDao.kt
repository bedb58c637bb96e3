/*
 * Room DAO over the checklist table, mixing blocking calls, suspend calls, an RxJava Single and a
 * raw Cursor. Rows are filtered by mappedStatus, syncStatus, shopId, templateId, resolverId and a
 * resolve date split into resolveYear, resolveMon and resolveDay columns. Sync state lives in
 * syncStatus, where 1 counts as changed and updateSyncStatus resets it to 0, and in the flags
 * isOffline and isMainDataSent. updateChecklistId swaps a local id for a server id, and
 * CategoryDao.updateChecklistId must move the child categories to match.
 */
package ru.privitro.wrs.core.data.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single
import ru.privitro.wrs.core.data.local.ChecklistDayEventDBO
import ru.privitro.wrs.core.model.Checklist

/**
 * Non-suspend methods block the calling thread and must run off the main thread. The co-prefixed
 * methods are suspend variants of the same SQL.
 */
@Dao
interface ChecklistsDao {

    /**
     * No ORDER BY, so row order is whatever SQLite yields. List queries here return an empty list,
     * not null, when nothing matches.
     */
    @Query("select * from checklist")
    fun getChecklists(): List<Checklist>?

    @Query("select * from checklist where mappedStatus in (:mappedStatuses)")
    fun getChecklistsByStates(mappedStatuses: List<String>): List<Checklist>?

    @Query("select * from checklist\n            where mappedStatus = :mappedStatus and searchString like :searchString COLLATE NOCASE\n            ORDER BY resolveDate DESC")
    fun searchChecklistsMappedStatus(mappedStatus: String, searchString: String): List<Checklist>?

    @Query("select count(id) from checklist")
    fun getChecklistsCount(): Int

    /**
     * Clears only this table; category rows are removed separately through CategoryDao.deleteAll.
     */
    @Query("delete from checklist")
    fun deleteAll()

    /**
     * Same count as getChecklistsCount, exposed as a property. Every read of the property runs the
     * query again.
     */
    @get:Query("SELECT COUNT(id) FROM checklist")
    val checklistCount: Int

    /**
     * The returned Cursor belongs to the caller, who must close it; Room does not manage its
     * lifetime.
     */
    @Query("SELECT * FROM checklist")
    fun getChecklistEvents(): Cursor

    /**
     * A day is matched on three integer columns. Results run newest resolveDate first, and ties go
     * to the higher id, so ids 9 and 5 on the same date return 9 first.
     */
    @Query(
        "SELECT * FROM checklist\n" +
                "            WHERE resolveYear = :saveYear\n" +
                "            AND resolveMon = :saveMon\n" +
                "            AND resolveDay = :saveDay\n" +
                "            ORDER BY resolveDate DESC, id DESC"
    )
    /**
     * Unlike getChecklistsForOneDay, this read applies no mappedStatus filter.
     */
    fun getChecklistsInfoForOneDay(saveYear: Int, saveMon: Int, saveDay: Int): List<Checklist>?

    @Query("select id from checklist")
    suspend fun getChecklistsIds(): List<Long>

    /**
     * Returns null when no checklist has this id.
     */
    @Query("select distinct(statusName) from checklist where id = :id")
    fun getChecklistStatus(id: Long): String?

    @Query("select templateName from checklist where id = :id")
    fun getChecklistName(id: Long): String?

    @Query("select shopId from checklist where mappedStatus in (:mappedStatuses) group by shopId")
    fun getShopIdsForHistory(mappedStatuses: List<String>): Single<List<Long>>

    /**
     * Oldest resolveDate first, but ties still fall back to id descending.
     */
    @Query("select * from checklist where mappedStatus = :mappedStatus and syncStatus = :syncStatus\n            ORDER BY resolveDate ASC, id DESC")
    fun getChecklistsByMappedAndSyncStatusAsc(
        mappedStatus: String,
        syncStatus: Int,
    ): List<Checklist>?

    @Query("select * from checklist where mappedStatus = :mappedStatus\n            ORDER BY resolveDate ASC, id DESC")
    fun getChecklistsByMappedStatusAsc(mappedStatus: String): List<Checklist>?

    @Query("select * from checklist\n            where mappedStatus = :mappedStatus and resolveYear = :resolveYear\n            and resolveMon = :resolveMon and resolveDay = :resolveDay\n            ORDER BY resolveDate DESC, id DESC")
    fun getChecklistsForOneDay(
        mappedStatus: String,
        resolveYear: Int,
        resolveMon: Int,
        resolveDay: Int,
    ): List<Checklist>?

    @Query("select * from checklist\n            where mappedStatus = :mappedStatus and resolveYear = :resolveYear\n            and resolveMon = :resolveMon and resolveDay = :resolveDay and syncStatus = :syncStatus\n            ORDER BY resolveDate DESC, id DESC")
    fun getChecklistsForOneDay(
        mappedStatus: String,
        resolveYear: Int,
        resolveMon: Int,
        resolveDay: Int,
        syncStatus: Int,
    ): List<Checklist>?

    @Query("update checklist set startDate = :date where id = :checklistId")
    fun setChecklistStartDate(checklistId: Long, date: String)

    /**
     * Passing null stores NULL in resolverId.
     */
    @Query("update checklist set resolverId = :resolverId where id = :checklistId")
    fun setChecklistResolverId(checklistId: Long, resolverId: Long?)

    /**
     * SQL compares resolverId = NULL as unknown, so passing null counts zero rows even when rows
     * with a NULL resolver exist.
     */
    @Query("select count(*) from checklist\n            where mappedStatus = :mappedStatus\n            and resolverId = :resolverId")
    fun getChecklistsCountByMappedStatusAndResolverId(
        mappedStatus: String,
        resolverId: Long?,
    ): Int

    /**
     * The same null rule applies here: a null resolverId makes the count zero.
     */
    @Query("select count(*) from checklist\n            where mappedStatus = :mappedStatus\n            and resolveYear = :resolveYear\n            and resolveMon = :resolveMon\n            and resolveDay = :resolveDay\n            and resolverId = :resolverId")
    fun getChecklistsCountByStatusForOneDayAndResolver(
        mappedStatus: String,
        resolveYear: Int,
        resolveMon: Int,
        resolveDay: Int,
        resolverId: Long?,
    ): Int

    /**
     * The per-day count for a status, without the resolver filter.
     */
    @Query("select count(*) from checklist\n            where mappedStatus = :mappedStatus\n            and resolveYear = :resolveYear\n            and resolveMon = :resolveMon\n            and resolveDay = :resolveDay")
    fun getChecklistsCountByStatusForOneDay(
        mappedStatus: String,
        resolveYear: Int,
        resolveMon: Int,
        resolveDay: Int,
    ): Int

    /**
     * Counts rows of one mapped status across all dates.
     */
    @Query("select count(*) from checklist where mappedStatus = :mappedStatus")
    fun getChecklistsCountByMappedStatus(mappedStatus: String): Int

    /**
     * The caller supplies the LIKE wildcards, for example %shop%. There is no ORDER BY and no
     * explicit NOCASE collation, unlike searchChecklistsMappedStatus, so matching relies on
     * SQLite's default LIKE, which ignores case only for ASCII.
     */
    @Query("select * from checklist where searchString like :searchString\n            and resolveYear = :resolveYear and resolveMon = :resolveMon and resolveDay = :resolveDay")
    fun searchChecklistsForOneDay(
        searchString: String,
        resolveYear: Int,
        resolveMon: Int,
        resolveDay: Int,
    ): List<Checklist>?

    @Query("select distinct(templateId) from checklist")
    fun getTemplateIdsFromChecklists(): List<Long>?

    @Query("select * from checklist where mappedStatus = :mappedStatus\n            ORDER BY resolveDate DESC, id DESC")
    fun getChecklistsByMappedStatusDesc(mappedStatus: String): List<Checklist>?

    @Query("select templateId from checklist where id = :id")
    fun getChecklistTemplateId(id: Long): Int?

    @Query("select (select count(id) from checklist\n            where shopId = :shopId and templateId = :templateId\n               and resolveYear = :resolveYear and resolveMon = :resolveMon\n               and resolveDay = :resolveDay) > 0")
    fun isChecklistExistBy(
        shopId: Long, templateId: Long, resolveYear: Int, resolveMon: Int,
        resolveDay: Int,
    ): Boolean

    /**
     * An empty list gives IN (), which matches nothing, so no row is deleted.
     */
    @Query("DELETE FROM checklist WHERE statusName IN (:statusName)\n")
    fun deleteByStatusName(statusName: List<String>)

    /**
     * Counts rows flagged as changed (syncStatus 1). updateSyncStatus and
     * updateChecklistModifiedDate move rows out of or into this count.
     */
    @Query("select count(id) from checklist where syncStatus = 1")
    fun getChangedStatusCount(): Int

    /**
     * Sets the isMainDataSent flag on one checklist, as a suspend call.
     */
    @Query("update checklist set isMainDataSent = 1 where id = :checklistId")
    suspend fun setInspectorChecklistInfoSent(checklistId: Long)

    /**
     * Returns the raw syncStatus value, or null when the id is absent.
     */
    @Query("select syncStatus from checklist where id = :id")
    fun isChecklistSync(id: Long): Int?

    @Query(
        "\n" +
                "        SELECT id, resolveDay, resolveMon, resolveYear, templateName, shopId, shopName FROM checklist\n" +
                "    "
    )
    /**
     * Room maps these seven columns into ChecklistDayEventDBO by name, so renaming a column or a
     * field breaks the mapping.
     */
    suspend fun getAllChecklistEvents(): List<ChecklistDayEventDBO?>?

    @Query("\n        SELECT * FROM checklist\n        WHERE templateId = :templateId\n        AND resolveDay = :resolveDay\n        AND resolveMon = :resolveMon\n        AND resolveYear = :resolveYear\n    ")
    suspend fun getFilteredCheckListsByTemplateId(
        templateId: Long,
        resolveDay: Int,
        resolveMon: Int,
        resolveYear: Int,
    ): List<Checklist>?

    @Query("update checklist set comment = :comment where id = :checklistId")
    fun updateChecklistComment(checklistId: Long, comment: String)

    /**
     * Setting 0 drops the row from getChangedStatusCount.
     */
    @Query("update checklist set syncStatus = 0 where id = :checklistId")
    fun updateSyncStatus(checklistId: Long)

    /**
     * Parameters bind by name in the SQL, but positional callers must pass the timestamp first and
     * the id second. Passing syncStatus 1 makes the row count in getChangedStatusCount.
     */
    @Query("update checklist set lastModifiedAt = :lastModifiedAt, syncStatus = :syncStatus  where id = :checklistId")
    fun updateChecklistModifiedDate(lastModifiedAt: Long, checklistId: Long, syncStatus: Int)

    /**
     * After isOffline becomes 0, the checklist no longer appears in getFinishedOfflineChecklists.
     */
    @Query("update checklist set isOffline = 0 where id = :checklistId")
    suspend fun setChecklistOnline(checklistId: Long)

    /**
     * Selects rows still marked offline whose finishDate is non-zero, that is, finished but not
     * yet marked online.
     */
    @Query("select * from checklist where isOffline = 1 and finishDate != 0")
    suspend fun getFinishedOfflineChecklists(): List<Checklist>

    /**
     * REPLACE deletes an existing row with the same key and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(checklists: List<Checklist>)

    /**
     * Deletes every checklist of one mapped status, regardless of date or sync state.
     */
    @Query("delete from checklist where mappedStatus = :mappedStatus")
    fun deleteByStatus(mappedStatus: String)

    /**
     * An empty ids list yields IN (), which returns no rows.
     */
    @Query("select * from checklist where id IN (:ids)")
    fun getChecklistsByIds(ids: List<Long>): List<Checklist>?

    @Query("select * from checklist where id = :id")
    fun getChecklist(id: Long): Checklist?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(checklist: Checklist): Long

    /**
     * Deletes by the entity's primary key alone; the other field values play no part.
     */
    @Delete
    fun deleteChecklist(checklist: Checklist)

    /**
     * Changes the row's id in place. Categories still reference idFromDb until
     * CategoryDao.updateChecklistId moves them.
     */
    @Query("update checklist set id = :idFromServer where id = :idFromDb")
    fun updateChecklistId(idFromDb: Long, idFromServer: Long)

    /**
     * Inner join with template, so this returns null both when the checklist is missing and when
     * it has no matching template row.
     */
    @Query("select gradeProcessor from checklist c join template t on (t.id = c.templateId) where c.id = :checklistId")
    fun getGradeProcessor(checklistId: Long): String?

    @Update
    fun updateChecklist(checklist: Checklist): Int

    /**
     * Non-null Boolean; the suspend twin coIsLoadPhotoInCheckProhibited returns a nullable Boolean
     * instead.
     */
    @Query("select isLoadPhotoInCheckProhibited from checklist where id = :checklistId")
    fun isLoadPhotoInCheckProhibited(checklistId: Long): Boolean

    /**
     * Deletes by id without loading the entity first, unlike deleteChecklist.
     */
    @Query("DELETE FROM checklist WHERE id =:checklistId")
    fun deleteChecklistBy(checklistId: Long)

    /**
     * Nullable, so a missing checklist yields null rather than a flag value.
     */
    @Query("select isLoadPhotoInCheckProhibited from checklist where id = :checklistId")
    suspend fun coIsLoadPhotoInCheckProhibited(checklistId: Long): Boolean?

    @Query("select * from checklist where id = :id")
    suspend fun coGetChecklist(id: Long): Checklist?

    @Query("UPDATE checklist SET lastModifiedAt = :lastModifiedAt, syncStatus = :syncStatus  WHERE id = :checklistId")
    suspend fun coUpdateChecklistModifiedDate(lastModifiedAt: Long, checklistId: Long, syncStatus: Int)
}
