/*
 * Stores checklist answer photos, each identified by checklistId, questionId and its time value.
 * Most reads and writes come as a blocking call paired with a suspend co-prefixed call over the
 * same SQL. Delivery is tracked per photo: getPhotosToDelivery lists rows still at delivered = 0,
 * and setPhotoDelivery sets one to 1 and stores the given externalUid.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.core.model.Photo

@Dao
interface PhotoDao {

        @Query("SELECT * FROM photo WHERE checklistId = :checklistId and questionId = :questionId")
        fun getQuestionPhotos(checklistId: Long, questionId: Long): List<Photo>?

        @Query("SELECT * FROM photo WHERE checklistId = :checkListId and questionId = :questionId")
        suspend fun coGetQuestionPhotos(checkListId: Long, questionId: Long): List<Photo>

        /**
         * REPLACE means a photo whose primary key already exists overwrites the stored row instead
         * of failing.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        suspend fun coInsert(photo: Photo)

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insert(photo: Photo)

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insertAll(photos: List<Photo>)

        @Query("SELECT count(*) FROM photo WHERE checklistId = :checklistId and questionId = :questionId")
        fun getQuestionPhotosCount(checklistId: Long, questionId: Long): Int

        @Query("SELECT count(*) FROM photo WHERE checklistId = :checklistId and questionId = :questionId")
        suspend fun coGetQuestionPhotosCount(checklistId: Long, questionId: Long): Int

        @Query("delete from photo")
        fun deleteAll()

        @Query("SELECT * FROM photo")
        fun getPhotos(): List<Photo>?

        @Query("SELECT * FROM photo WHERE checklistId = :checklistId")
        fun getAllPhotosForChecklist(checklistId: Long): List<Photo>?

        @Query("SELECT * FROM photo WHERE checklistId = :checklistId")
        suspend fun coGetAllPhotosForChecklist(checklistId: Long): List<Photo>

        /**
         * Rewrites the checklist id on every photo of oldId so the photos follow a checklist whose
         * id changes. QuestionDao and PhotoHintDao have matching updateChecklistId queries.
         */
        @Query("UPDATE photo SET checklistId = :newId WHERE checklistId = :oldId")
        fun updateChecklistId(oldId: Long, newId: Long)

        @Query("DELETE FROM photo WHERE checklistId = :checklistId and questionId = :questionId and time = :time")
        fun deletePhotoBy(checklistId: Long, questionId: Long, time: Long)

        @Query("UPDATE photo SET delivered = 1, externalUid = :externalUid WHERE checklistId = :checklistId\n" +
            "           and questionId = :questionId and time = :time")
        fun setPhotoDelivery(checklistId: Long, questionId: Long, time: Long, externalUid: String?)

        /**
         * Sorted by question ascending, then newest time first within a question. For example,
         * (q1,t5), (q2,t1) and (q1,t9) come back as (q1,t9), (q1,t5), (q2,t1).
         */
        @Query("SELECT * FROM photo WHERE checklistId = :checklistId AND delivered = 0 ORDER BY  questionId ASC, time DESC")
        fun getPhotosToDelivery(checklistId: Long): List<Photo>?

        @Query("DELETE FROM photo WHERE checklistId = :checklistId")
        fun deleteAllChecklistPhotos(checklistId: Long)

        @Query("SELECT * FROM photo WHERE checklistId = :checklistId ORDER BY questionId ASC, time DESC")
        fun getAllPhotosForChecklistOrdered(checklistId: Long): List<Photo>?

        @Query("SELECT * FROM photo WHERE checklistId = :checklistId and questionId = :questionId and time = :time")
        fun getOnePhotoBy(checklistId: Long, questionId: Long, time: Long): Photo?

        @Query("SELECT * FROM photo WHERE checklistId = :checkListId and questionId = :questionId and time = :time")
        suspend fun getPhotoByTime(checkListId: Long, questionId: Long, time: Long): Photo

        /**
         * Suspend counterpart of deletePhotoBy, matching on the same three columns.
         */
        @Query("DELETE FROM photo WHERE checklistId = :checkListId and questionId = :questionId and time = :time")
        suspend fun deletePhotoByTime(checkListId: Long, questionId: Long, time: Long)
}
