/*
 * Room queries over the selected_goods table, where every read and delete except deleteAll is
 * filtered by sap plus supplierTemplate, so each sap/template pair keeps its own set of rows.
 */
package ru.privitro.wrs.goodsordering.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.goodsordering.domain.model.entity.SelectedGoods

@Dao
interface SelectedGoodsDao {

    /**
     * A row whose key collides with an existing one overwrites it, and the returned Long is the
     * inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(selectedGoods: SelectedGoods): Long

    /**
     * Unlike getAllBy, this LiveData runs the query again and emits whenever the table changes.
     */
    @Query("SELECT * FROM selected_goods WHERE sap = :sap AND supplierTemplate = :supplierTemplate")
    fun getAllByLiveData(sap: String, supplierTemplate: String): LiveData<List<SelectedGoods>>

    @Query("SELECT * FROM selected_goods WHERE sap = :sap AND supplierTemplate = :supplierTemplate")
    suspend fun getAllBy(sap: String, supplierTemplate: String): List<SelectedGoods>

    @Query("DELETE FROM selected_goods WHERE sap = :sap AND supplierTemplate = :supplierTemplate")
    suspend fun deleteSelectedGoodsBy(sap: String, supplierTemplate: String)

    /**
     * Removes one good, matched by localCode, from a single sap/template selection.
     */
    @Query("DELETE FROM selected_goods WHERE sap = :sap AND localCode = :localCode AND supplierTemplate = :supplierTemplate")
    suspend fun deleteBy(sap: String, localCode: String, supplierTemplate: String)

    @Query("DELETE FROM selected_goods")
    suspend fun deleteAll()
}
