/*
 * Reads and updates checklist questions and computes category and checklist statistics from them.
 * Several queries return a raw Cursor whose columns the caller reads by position and must close
 * afterward. Others rely on Room turning a single integer result into a Boolean that is true when
 * non-zero. Questions belong to a checklist through checklistId and to a category through
 * categoryId.
 */
package ru.privitro.wrs.core.data.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single
import ru.privitro.wrs.core.model.Question

@Dao
interface QuestionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestions(questions: List<Question>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuestion(question: Question)

    @Query("delete from question")
    fun deleteAll()

    /**
     * Yields one acceptedByDirector value per question that has change = 1 or an answer of 0 or
     * 2.5. A question with NULL change fails change = 1, so it is picked up only by its answer.
     */
    @Query(
        "SELECT acceptedByDirector from question\n" +
            "            WHERE categoryId =:categoryId AND checklistId =:checklistId\n" +
            "            AND ((change IS NOT NULL AND change = 1) OR (answer = 0 OR answer = 2.5))",
    )
    fun getCategoryAggregatedStatus(categoryId: Long, checklistId: Long): Cursor

    /**
     * Columns come back in the listed order: answer, weight, blockCategory, blockChecklist,
     * categoryId. getChecklistGrade returns the same columns for the whole checklist, where
     * categoryId tells the categories apart.
     */
    @Query("SELECT answer, weight, blockCategory, blockChecklist, categoryId FROM question\n            WHERE categoryId = :categoryId AND checklistId = :checklistId")
    fun getCategoryGrade(categoryId: Long, checklistId: Long): Cursor

    @Query(
        "SELECT answer, weight, blockCategory, blockChecklist, categoryId FROM question\n" +
            "            WHERE checklistId =:checklistId",
    )
    fun getChecklistGrade(checklistId: Long): Cursor

    /**
     * The outer SELECT yields 1, which Room reads as true, when no required question in the
     * category has answer 100; a single such question makes it false.
     */
    @Query("SELECT (SELECT COUNT(*) FROM question WHERE categoryId =:categoryId AND checklistId = :checklistId AND required = 1 AND answer = 100) = 0")
    fun getCategoryComplete(categoryId: Long, checklistId: Long): Boolean

    @Query("SELECT (SELECT COUNT(*) FROM question WHERE checklistId = :checklistId AND required = 1 AND answer = 100)  == 0")
    fun getChecklistComplete(checklistId: Long): Boolean

    @Query("SELECT COUNT(*) FROM question WHERE categoryId = :categoryId AND checklistId = :checklistId")
    fun getQuestionsCount(categoryId: Long, checklistId: Long): Int

    /**
     * Read as a Boolean that is true when at least one question with change = 1 or answer 0 or 2.5
     * has a NULL supervisor comment or an empty one (like '' matches only the empty string).
     */
    @Query(
        "SELECT COUNT (id) FROM question\n" +
            "            WHERE checklistId = :checklistId\n" +
            "            AND (change = 1 OR answer = 0 OR answer = 2.5)\n" +
            "            AND (commentsSupervisor IS null OR commentsSupervisor like '')",
    )
    fun hasChecklistEmptyRequiredComments(checklistId: Long): Boolean

    @Query("SELECT COUNT(change), SUM(acceptedByDirector) FROM question\" +\n            \" WHERE checklistId = :checklistId AND change = 1")
    fun getChecklistFixedStat(checklistId: Long): Cursor

    @Query("SELECT * FROM question WHERE checklistId = :categoryChecklistId AND categoryId = :categoryId ORDER BY orderInCategory, id")
    suspend fun getChecklistCategoryQuestions(categoryChecklistId: Long, categoryId: Long): List<Question>

    /**
     * id breaks ties between equal orderInCategory values, so the order is the same on every call.
     */
    @Query("SELECT * FROM question WHERE checklistId = :categoryChecklistId ORDER BY orderInCategory, id")
    fun getChecklistQuestions(categoryChecklistId: Long): List<Question>?

    @Query("SELECT answer, COUNT(answer) FROM question\n            WHERE categoryId = :categoryId AND checklistId = :checklistId\n            GROUP BY answer")
    fun getCategoryAnswersStat(categoryId: Long, checklistId: Long): Cursor

    /**
     * Room reads the count as a Boolean: true when the category has a triple question.
     */
    @Query("SELECT COUNT(*) FROM question\n            WHERE categoryId = :categoryId AND checklistId = :checklistId AND controlType = 'triple'")
    fun getCategoryThirdAnswerInfo(categoryId: Long, checklistId: Long): Boolean

    @Query("select * from question where checklistId = :checklistId and attachmentRequired = 1")
    fun getAllQuestionsWithAttachmentsRequired(checklistId: Long): Single<List<Question>>

    @Query("UPDATE question SET checklistId = :newId WHERE checklistId = :oldId")
    fun updateChecklistId(oldId: Long, newId: Long)

    @Update
    suspend fun updateQuestion(question: Question)

    @Query(
        "SELECT * FROM question WHERE checklistId = :checkListId\n" +
            "            AND id = :questionId",
    )
    suspend fun getQuestionBy(checkListId: Long, questionId: Long): Question?
}
