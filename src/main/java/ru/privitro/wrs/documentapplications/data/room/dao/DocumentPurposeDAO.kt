/*
 * Reads purpose rows filtered by be value, or one row by integer id with null when absent, and
 * bulk-inserts purposes so that rows with an existing key are replaced.
 */
package ru.privitro.wrs.documentapplications.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentPurposeEntity

@Dao
interface DocumentPurposeDAO {
    @Query("SELECT * FROM purpose WHERE be = :balanceUnit")
    suspend fun getDocumentPurposes(balanceUnit: String): List<DocumentPurposeEntity>?

    @Query("SELECT * FROM purpose WHERE id = :id")
    suspend fun getDocumentPurposeById(id: Int): DocumentPurposeEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(purposes: List<DocumentPurposeEntity>)
}
