/*
 * Room access to the unsold_reasons table: reasons are written in bulk, observed as LiveData and
 * cleared all together.
 */
package ru.privitro.wrs.unsoldgoods.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.unsoldgoods.data.local.model.UnsoldReasonEntity

@Dao
interface UnsoldReasonsDao {
    /**
     * The reason text is the primary key, so a repeated reason replaces its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(reasons: List<UnsoldReasonEntity>)

    @Query("SELECT * FROM unsold_reasons")
    fun getUnsoldReasons(): LiveData<List<UnsoldReasonEntity>>

    @Query("DELETE FROM unsold_reasons")
    suspend fun deleteAll()
}
