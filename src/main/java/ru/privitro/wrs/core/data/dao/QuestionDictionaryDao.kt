/*
 * Keeps the local question dictionary in step with the server: insertAll adds rows, updateAll
 * rewrites existing ones by primary key, and deleteMissingQuestions removes rows whose
 * serverQuestionId is not in the given list, which with an empty list removes every row.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import ru.privitro.wrs.core.data.local.dictionaries.question.QuestionDictionaryDBO

@Dao
interface QuestionDictionaryDao {
    @Query("SELECT * FROM question_dictionary")
    suspend fun getAll(): List<QuestionDictionaryDBO>

    /**
     * IGNORE skips rows whose key already exists and leaves them unchanged, so changed rows must
     * go through updateAll.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(questionDictionaryList: List<QuestionDictionaryDBO>)

    @Update
    suspend fun updateAll(questionDictionaryList: List<QuestionDictionaryDBO>)

    @Query("SELECT * FROM question_dictionary WHERE categoryDictionaryId = :categoryDictionaryId")
    suspend fun getByCategoryDictionaryId(categoryDictionaryId: Long): List<QuestionDictionaryDBO?>?

    @Query("DELETE FROM question_dictionary WHERE serverQuestionId NOT IN (:newServerIds)")
    suspend fun deleteMissingQuestions(newServerIds: List<Long>)
}
