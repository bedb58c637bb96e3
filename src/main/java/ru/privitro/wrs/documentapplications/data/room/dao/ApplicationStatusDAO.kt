/*
 * Reads the status table by be value, by id or by name, and bulk-writes it; replace-on-conflict
 * means reloading the same statuses overwrites existing rows instead of failing.
 */
package ru.privitro.wrs.documentapplications.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.documentapplications.data.room.entity.ApplicationStatusEntity

@Dao
interface ApplicationStatusDAO {
    /**
     * An empty list comes back when nothing matches; the == used in the other queries is the same
     * test as = in SQLite.
     */
    @Query("SELECT * FROM status WHERE be = :balanceUnit")
    suspend fun getApplicationStatuses(balanceUnit: String): List<ApplicationStatusEntity>?

    @Query("SELECT * FROM status WHERE id == :id")
    suspend fun getApplicationStatusById(id: Int): ApplicationStatusEntity?

    @Query("SELECT * FROM status WHERE name == :statusName")
    suspend fun getApplicationStatusByName(statusName: String): ApplicationStatusEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(statuses: List<ApplicationStatusEntity>)
}
