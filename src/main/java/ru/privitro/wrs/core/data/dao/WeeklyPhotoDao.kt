/*
 * Keeps weeklyphoto rows keyed by taskId and questionId. Photos are inserted, read per task or per
 * question, flagged as sent, and deleted one at a time, per task or all at once.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ru.privitro.wrs.core.model.WeeklyPhotoDBO

@Dao
interface WeeklyPhotoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(photo: WeeklyPhotoDBO)

    @Delete
    fun deletePhoto(photo: WeeklyPhotoDBO)

    @Query("SELECT * FROM weeklyphoto WHERE taskId = :taskId AND questionId = :questionId")
    fun getPhotosByQuestionId(taskId: Long, questionId: Long): List<WeeklyPhotoDBO>

    @Query("SELECT * FROM weeklyphoto WHERE taskId = :taskId")
    fun getPhotosByTaskId(taskId: Long): List<WeeklyPhotoDBO>

    @Query("SELECT COUNT(*) FROM weeklyphoto WHERE taskId = :taskId")
    fun getPhotosCountByTaskId(taskId: Long): Int

    /**
     * Flags every photo of the task and question pair at once, not a single photo.
     */
    @Query("UPDATE weeklyphoto SET isSend = 1 WHERE taskId = :taskId AND questionId = :questionId")
    fun setPhotoSend(taskId: Long, questionId: Long)

    @Query("DELETE FROM weeklyphoto")
    fun deleteAll()

    @Query("DELETE FROM weeklyphoto WHERE taskId = :responseTaskId")
    fun deleteAllTaskPhoto(responseTaskId: Long)
}
