/*
 * Room access to the store table: a live substring search, a full read, inserts that replace on
 * conflict and a transactional full replacement.
 */
package ru.privitro.wrs.orgstruct.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.privitro.wrs.orgstruct.domain.model.entity.Store

@Dao
interface StoreDao {

    /**
     * The query may match anywhere in sap or locality, and the LiveData emits again whenever the
     * table changes.
     */
    @Query("SELECT * FROM store WHERE (\n        sap LIKE '%' || :query || '%' OR\n        locality LIKE '%' || :query || '%'\n        ) ORDER BY sap")
    fun getBy(query: String): LiveData<List<Store>>

    @Query("SELECT * FROM store")
    suspend fun getAll(): List<Store>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(orders: List<Store>)

    @Query("DELETE FROM store")
    suspend fun deleteAll()

    @Transaction
    suspend fun update(orders: List<Store>) {
        // Delete and insert run in one transaction, so a failed insert rolls back the delete.
        deleteAll()
        insert(orders)
    }
}
