/*
 * Reads document_type rows filtered by be value, or one row by integer id with null when absent,
 * and bulk-inserts types so that rows with an existing key are replaced.
 */
package ru.privitro.wrs.documentapplications.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentTypeEntity

@Dao
interface DocumentTypeDAO {
    @Query("SELECT * FROM document_type WHERE be = :balanceUnit")
    suspend fun getDocumentTypes(balanceUnit: String): List<DocumentTypeEntity>?

    @Query("SELECT * FROM document_type WHERE id = :id")
    suspend fun getDocumentTypeById(id: Int): DocumentTypeEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(docTypes: List<DocumentTypeEntity>)
}
