/*
 * Room access to the supplies table. It upserts supplies singly or in bulk, reads every row
 * regardless of registration, and deletes rows for one registration or all of them.
 */
package ru.privitro.wrs.supplies.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.supplies.data.local.model.SupplyEntity

@Dao
interface SuppliesDao {

    /**
     * REPLACE overwrites any existing row with the same primary key instead of failing the whole
     * list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(supplies: List<SupplyEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(supply: SupplyEntity)

    @Query("SELECT * FROM supplies")
    suspend fun getAll(): List<SupplyEntity>

    @Query("DELETE FROM supplies WHERE registrationId = :registrationId")
    suspend fun deleteByRegistrationId(registrationId: Long)

    @Query("DELETE FROM supplies")
    suspend fun deleteAll()

}
