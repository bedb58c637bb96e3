/*
 * Stores photo hints per question and checklist in photoHints. Reads come as an RxJava Single for
 * a whole question, a paged blocking list, or everything for a checklist. Inserts replace on key
 * conflict, and updateChecklistId moves hints to a new checklist id.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single
import ru.privitro.wrs.core.model.PhotoHint

@Dao
interface PhotoHintDao {

    @Query("select * from photoHints where questionId = :questionId and checklistId = :checklistId")
    fun getPhotoHints(questionId: Long, checklistId: Long): Single<List<PhotoHint>>

    /**
     * SQLite reads LIMIT a, b as offset a followed by count b, so offset 20 with limit 10 returns
     * the 21st to 30th matching rows.
     */
    @Query(
        "select * from photoHints where questionId = :questionId\n" +
            "         and checklistId = :checklistId limit :offset, :limit",
    )
    fun getPhotoHints(questionId: Long, checklistId: Long, offset: Int, limit: Int): List<PhotoHint>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(photoHints: List<PhotoHint>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(photoHint: PhotoHint)

    @Delete
    fun deletePhotoHint(photoHint: PhotoHint)

    @Update
    fun updatePhoto(photoHint: PhotoHint)

    @Query("delete from photoHints")
    fun deleteAll()

    @Query("UPDATE photoHints SET checklistId = :newId WHERE checklistId = :oldId")
    fun updateChecklistId(oldId: Long, newId: Long)

    @Query("select * from photoHints where checklistId = :checklistId")
    fun getAllPhotoHints(checklistId: Long): List<PhotoHint>
}
