/*
 * Stores rejection reasons, read once by type or observed as a whole. The whole set is swapped at
 * once by updateReasons.
 */
package ru.privitro.wrs.acceptancegoods.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.privitro.wrs.acceptancegoods.data.local.model.RejectionReasonEntity

@Dao
interface RejectionReasonsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(reasons: List<RejectionReasonEntity>)

    @Query("SELECT * FROM rejection_reasons WHERE type = :type")
    suspend fun getRejectReasonsByType(type: String): List<RejectionReasonEntity>

    /**
     * Room re-runs this after every commit to rejection_reasons, so updateReasons gives one
     * emission and not an empty one in between.
     */
    @Query("SELECT * FROM rejection_reasons")
    fun getRejectionReasons(): LiveData<List<RejectionReasonEntity>>

    @Query("DELETE FROM rejection_reasons")
    suspend fun deleteAll()

    /**
     * Delete and insert share one transaction, so a failed insert keeps the old reasons. An empty
     * list clears the table.
     */
    @Transaction
    suspend fun updateReasons(reasons: List<RejectionReasonEntity>) {
        deleteAll()
        insertAll(reasons)
    }
}
