/*
 * Room access to the delete_photo_queue table, where photos wait for deletion: rows are queued
 * with insert, read back together with getPhotosToDelete, then removed singly or all at once.
 */
package ru.privitro.wrs.unsoldgoods.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.unsoldgoods.data.local.model.DeletePhotoEntity

@Dao
interface DeletePhotoQueueDao {

    /**
     * Replacing on conflict means queuing the same uid and taskId pair twice leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(photoToDelete: DeletePhotoEntity)

    @Query("DELETE FROM delete_photo_queue")
    suspend fun deleteAll()

    @Query("SELECT * FROM delete_photo_queue")
    suspend fun getPhotosToDelete(): List<DeletePhotoEntity>

    @Delete
    suspend fun delete(entity: DeletePhotoEntity)


}
