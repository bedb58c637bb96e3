/*
 * Room DAO for the lastChecklist table of past checklists, keyed by shop and template. It looks up
 * the latest checklist, replace-inserts rows in bulk and prunes old or out-of-scope history.
 */
package ru.privitro.wrs.core.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.core.model.HistoryChecklist

@Dao
interface HistoryChecklistsDao {

    /**
     * Room returns the first row for a single-object query, so this gives the checklist with the
     * latest finishDate, or null.
     */
    @Query("SELECT * FROM lastChecklist WHERE shopId = :shopId AND templateId = :templateId ORDER BY finishDate DESC")
    fun getLastChecklist(shopId: Long, templateId: Long): HistoryChecklist?

    @Query("SELECT * FROM lastChecklist WHERE shopId = :shopId AND templateId = :templateId ORDER BY finishDate DESC")
    fun coGetLastChecklist(shopId: Long, templateId: Long): HistoryChecklist?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(historyChecklists: List<HistoryChecklist>)

    @Query("delete from lastChecklist where templateId = :templateId and shopId = :shopId")
    fun deleteByTemplateIdAndShopId(templateId: Long, shopId: Long): Int

    /**
     * Deletes the history of shops missing from the list. In SQLite an empty list makes NOT IN
     * match every row.
     */
    @Query("delete from lastChecklist where shopId not in (:actualShopIds)")
    fun clearHistory(actualShopIds: List<Long>)

    /**
     * Newest resolveDate comes first, and id breaks ties so the order is stable.
     */
    @Query("SELECT * FROM lastChecklist WHERE shopId = :shopId ORDER BY resolveDate DESC, id ASC")
    fun getLastChecklistsBy(shopId: Long): List<HistoryChecklist>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(historyChecklist: HistoryChecklist): Long

    /**
     * Keeps only the newest rows of one shop and template: rows below the group's maximum
     * finishDate go, so dates 5, 7, 7 leave both 7s. Returns the number of rows removed.
     */
    @Query(
        "DELETE FROM lastChecklist WHERE (SELECT MAX(finishDate) FROM lastChecklist WHERE\n" +
                "        shopId = :shopId AND templateId = :templateId) > finishDate AND\n" +
                "        shopId = :shopId AND templateId = :templateId"
    )
    fun deleteLastChecklists(shopId: Long, templateId: Long): Int

    /**
     * Id of the latest checklist for the pair, or null when none exist.
     */
    @Query("SELECT id FROM lastChecklist WHERE shopId = :shopId AND templateId = :templateId ORDER BY finishDate DESC")
    fun getLastChecklistIdBy(shopId: Long, templateId: Long): Long?

    @Query("select lastModifiedAt from lastChecklist where shopId = :shopId order by lastModifiedAt desc limit 1")
    fun getLatestDateChecklistByShop(shopId: Long): Long?

    @Query("SELECT id FROM lastChecklist WHERE shopId = :shopId")
    fun getLastChecklistsIdsByShop(shopId: Long): List<Long>?

    @Query("SELECT finishDate from lastChecklist WHERE id = :id")
    fun getLastChecklistFinishDate(id: Long): Long

    @Query("SELECT * FROM lastChecklist WHERE id = :checklistId")
    fun getLastChecklistBy(checklistId: Long): HistoryChecklist?

    @Query("DELETE FROM lastChecklist WHERE id = :id ")
    fun deleteHistoryChecklistBy(id: Long)

    @Delete
    fun deleteHistoryChecklist(historyChecklist: HistoryChecklist)

    @Query("delete from lastChecklist")
    fun deleteAll()

    @Query("SELECT * FROM lastChecklist")
    fun getAll(): List<HistoryChecklist>

    /**
     * The inner join with template yields null when either the checklist or its template is
     * missing.
     */
    @Query("select gradeProcessor from lastchecklist lc join template t on (t.id = lc.templateId) where lc.id = :checklistId")
    fun getGradeProcessor(checklistId: Long): String?
}
