/*
 * Caches per-question history records in lastQuestionsLite and looks them up either by template
 * and shop or by checklist and question id. Each lookup comes as a suspend co-prefixed form and a
 * blocking form that run the same SQL.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.privitro.wrs.core.model.HistoryQuestionLiteDb

@Dao
interface HistoryQuestionLiteDao {

    @Query("DELETE FROM lastQuestionsLite")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(records: List<HistoryQuestionLiteDb>): List<Long>

    @Query(
        "SELECT * FROM lastQuestionsLite WHERE templateId = :templateId AND\n" +
            "            shopId = :shopId LIMIT 1"
    )
    suspend fun coGetByTemplateAndShop(templateId: Long, shopId: Long): HistoryQuestionLiteDb?

    @Query(
        "SELECT * FROM lastQuestionsLite WHERE templateId = :templateId AND\n" +
            "            shopId = :shopId LIMIT 1"
    )
    fun getByTemplateAndShop(templateId: Long, shopId: Long): HistoryQuestionLiteDb?

    @Query("DELETE FROM lastquestionslite WHERE templateId = :templateId AND shopId = :shopId")
    fun deleteByTemplateAndShop(templateId: Long, shopId: Long): Int

    /**
     * Runs inside one transaction, so if insert throws the delete is rolled back. Readers never
     * see the template and shop with old rows gone but new ones missing. It returns the row ids
     * from insert and drops the delete count.
     */
    @Transaction
    fun replace(
        templateId: Long,
        shopId: Long,
        records: List<HistoryQuestionLiteDb>,
    ): List<Long> {
        deleteByTemplateAndShop(templateId, shopId)
        return insert(records)
    }

    @Query(
        "SELECT * FROM lastQuestionsLite WHERE checklistId = :checklistId AND id = :questionId",
    )
    suspend fun coGetByChecklistAndQuestion(checklistId: Long, questionId: Long): HistoryQuestionLiteDb?

    @Query(
        "SELECT * FROM lastQuestionsLite WHERE checklistId = :checklistId AND id = :questionId",
    )
    fun getByChecklistAndQuestion(checklistId: Long, questionId: Long): HistoryQuestionLiteDb?
}
