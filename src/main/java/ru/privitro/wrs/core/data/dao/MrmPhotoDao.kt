/*
 * Keeps photos attached to a task in mrmphoto, all looked up by taskId. Within a task a photo is
 * addressed by localUrl. setPhotoSend sets its isSend flag to 1 and setPhotoComment replaces its
 * comment; neither changes anything when no row matches.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.core.model.MrmPhotoDBO

@Dao
interface MrmPhotoDao {

    @Query("SELECT * FROM mrmphoto WHERE taskId = :taskId")
    fun getPhotosByTaskId(taskId: Long): List<MrmPhotoDBO>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(photo: MrmPhotoDBO)

    @Delete
    fun deletePhoto(photo: MrmPhotoDBO)

    /**
     * Removes every photo of one task, whereas deleteAll clears the whole table.
     */
    @Query("DELETE FROM mrmphoto WHERE taskId = :taskId")
    fun deleteAllTaskPhoto(taskId: Long)

    @Query("SELECT COUNT(*) FROM mrmphoto WHERE taskId = :taskId")
    fun getPhotosCountByTaskId(taskId: Long): Int

    @Query("DELETE FROM mrmphoto")
    fun deleteAll()

    @Query("UPDATE mrmphoto SET isSend = 1 WHERE taskId = :taskId AND localUrl = :localUrl")
    fun setPhotoSend(taskId: Long, localUrl: String)

    @Query("UPDATE mrmphoto SET comment = :comment WHERE taskId = :taskId AND localUrl = :localUrl")
    fun setPhotoComment(taskId: Long, comment: String, localUrl: String)

}
