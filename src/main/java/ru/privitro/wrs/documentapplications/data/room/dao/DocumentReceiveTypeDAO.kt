/*
 * Reads receive_type rows filtered by be value, or one row by integer id with null when absent;
 * the database exposes this DAO as receiveTypeDAO, and bulk inserts replace rows with an existing
 * key.
 */
package ru.privitro.wrs.documentapplications.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentReceiveTypeEntity

@Dao
interface DocumentReceiveTypeDAO {
    @Query("SELECT * FROM receive_type WHERE be = :balanceUnit")
    suspend fun getDocumentReceiveTypes(balanceUnit: String): List<DocumentReceiveTypeEntity>?

    @Query("SELECT * FROM receive_type WHERE id = :id")
    suspend fun getReceiveTypeById(id: Int): DocumentReceiveTypeEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(receiveTypes: List<DocumentReceiveTypeEntity>)
}
