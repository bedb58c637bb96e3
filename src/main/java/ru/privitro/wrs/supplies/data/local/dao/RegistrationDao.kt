/*
 * Room access to the registration table, which is queried by id or by sap. Writes insert or
 * overwrite whole rows, set the isVisibleInfo flag, or delete rows by id, by the completed flag,
 * or all at once. Reads return a plain row, a row with its supplies attached, or every
 * registration for a sap.
 */
package ru.privitro.wrs.supplies.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ru.privitro.wrs.supplies.data.local.model.RegistrationEntity
import ru.privitro.wrs.supplies.data.local.model.RegistrationWithSuppliesEntity

@Dao
interface RegistrationDao {

    /**
     * REPLACE removes any row with the same primary key and then inserts this one; the returned
     * Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(registration: RegistrationEntity): Long

    @Update
    suspend fun update(registration: RegistrationEntity)

    @Query("SELECT * FROM registration WHERE id = :registrationId LIMIT 1")
    suspend fun getById(registrationId: Long): RegistrationEntity

    @Query("SELECT * FROM registration WHERE id = :registrationId LIMIT 1")
    suspend fun getFullRegistration(registrationId: Long): RegistrationWithSuppliesEntity

    @Query("SELECT * FROM registration WHERE id = :registrationId LIMIT 1")
    fun getFullLiveData(registrationId: Long): LiveData<RegistrationWithSuppliesEntity>

    /**
     * Returns null when no registration has this sap; if several do, LIMIT 1 returns only one of
     * them.
     */
    @Query("SELECT * FROM registration WHERE sap = :sap LIMIT 1")
    suspend fun getRegistrationBySap(sap: String): RegistrationEntity?

    @Query("SELECT COUNT(*) FROM registration WHERE sap = :sap")
    suspend fun getRegistrationsCount(sap: String): Int

    @Query("SELECT * FROM registration WHERE sap = :sap")
    fun getAllRegistrations(sap: String): LiveData<List<RegistrationWithSuppliesEntity>>

    @Query("DELETE FROM registration WHERE id = :id")
    suspend fun delete(id: Long)

    @Query("DELETE FROM registration WHERE completed = 1")
    suspend fun deleteCompleted()

    @Query("DELETE FROM registration")
    suspend fun deleteAll()

    @Query("UPDATE registration SET isVisibleInfo = 1 WHERE id = :id")
    suspend fun updateVisible(id: Long)

}
