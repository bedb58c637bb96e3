/*
 * Room DAO for lastQuestion, the questions of history checklists, linked to lastChecklist through
 * checklistId. It serves questions per checklist, counts of changed and director-accepted
 * questions, and one question's past answers across a shop's earlier checklists of one template.
 */
package ru.privitro.wrs.core.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ru.privitro.wrs.core.model.HistoryQuestion
import ru.privitro.wrs.core.net.model.QuestionPrevCheckResponse

@Dao
interface HistoryQuestionDao {

    /**
     * REPLACE deletes a conflicting row and inserts the new one, and the returned Long is its
     * rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuestion(question: HistoryQuestion): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuestions(questions: List<HistoryQuestion>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(question: HistoryQuestion)

    /**
     * Only rows with change above zero are returned, ordered by orderInCategory and then id. No
     * match gives an empty list.
     */
    @Query("SELECT * FROM lastQuestion WHERE checklistId = :checklistId AND change > 0 ORDER BY orderInCategory, id ")
    fun getQuestionsForChecklist(checklistId: Long): List<HistoryQuestion>?

    @Query("SELECT count(*) FROM lastQuestion\n" +
            "            WHERE checklistId = :checklistId\n" +
            "            AND change = 1")
    fun getChangeCountForChecklist(checklistId: Long): Int

    @Query("SELECT count(*) FROM lastQuestion\n" +
            "            WHERE checklistId =:checklistId\n" +
            "            AND change = 1\n" +
            "            AND acceptedByDirector > 0")
    /**
     * Changed questions (change = 1) with acceptedByDirector above zero, so this count is at most
     * getChangeCountForChecklist for the same checklist.
     */
    fun getAcceptedCountForChecklist(checklistId: Long): Int

    @Query("UPDATE lastQuestion SET name = NULL WHERE\n" +
            "        EXISTS (SELECT * FROM lastChecklist WHERE lastQuestion.checklistId = lastChecklist.id AND\n" +
            "        shopId = :shopId AND templateId = :templateId)")
    /**
     * Sets name to NULL on every question of every checklist with this shop and template, and
     * returns the number of rows updated. getQuestionsByShopAndTemplate then skips these rows
     * because it requires a non-null name.
     */
    fun clearName(shopId: Long, templateId: Long): Int

    @Query("SELECT * FROM lastQuestion WHERE checklistId = :checklistId AND id = :questionId LIMIT 1")
    fun getQuestion(checklistId: Long, questionId: Long): HistoryQuestion?

    @Query("SELECT * FROM lastQuestion WHERE checklistId = :checklistId AND id = :questionId LIMIT 1")
    suspend fun coGetQuestion(checklistId: Long, questionId: Long): HistoryQuestion?

    @Query(
        "SELECT checklistId, lastModifiedAt AS lastModified, finishDate,\n" +
                "                    lastQuestion.id AS question_id,categoryId AS question_categoryId,\n" +
                "                    checklistId AS question_checklistId,name AS question_name,\n" +
                "                    acceptedByDirector AS question_acceptedByDirector,change AS question_change,\n" +
                "                    commentsSupervisor AS question_commentsSupervisor,\n" +
                "                    commentsDirector AS question_commentsDirector,\n" +
                "                    hasPhotos AS question_hasPhotos FROM lastQuestion\n" +
                "                    INNER JOIN lastChecklist ON lastQuestion.checklistId = lastChecklist.id\n" +
                "                    WHERE shopId = :shopId AND templateId = :templateId AND\n" +
                "                    lastQuestion.id = :questionId AND name IS NOT NULL ORDER BY finishDate DESC"
    )
    /**
     * Question columns come back under question_-prefixed aliases for mapping into
     * QuestionPrevCheckResponse. There is one row per matching checklist, newest finishDate first.
     */
    fun getQuestionsByShopAndTemplate(shopId: Long, templateId: Long, questionId: Long): List<QuestionPrevCheckResponse>

    @Query("SELECT * FROM lastQuestion WHERE id = :historyQuestionId ")
    fun getQuestionById(historyQuestionId: Long): HistoryQuestion?

    @Query("delete from lastQuestion")
    fun deleteAll()

    @Query("SELECT * FROM lastQuestion")
    fun getAll(): List<HistoryQuestion>

}
