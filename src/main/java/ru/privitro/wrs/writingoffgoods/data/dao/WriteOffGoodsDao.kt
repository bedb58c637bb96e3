/*
 * Room DAO over write_off_goods rows, scoped to one sap and optionally one localCode. Screens can
 * observe the rows through LiveData, suspend callers read them once, and the update and delete
 * queries change the count and reason in place or remove rows.
 */
package ru.privitro.wrs.writingoffgoods.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.writingoffgoods.domain.model.entity.WriteOffGoods

@Dao
interface WriteOffGoodsDao {

    /**
     * Room re-runs the query and emits a new list whenever the table changes.
     */
    @Query("SELECT * FROM write_off_goods WHERE sap = :sap")
    fun getLiveDataBy(sap: String): LiveData<List<WriteOffGoods>>

    @Query("SELECT * FROM write_off_goods WHERE sap = :sap")
    suspend fun getBy(sap: String): List<WriteOffGoods>

    @Query("SELECT * FROM write_off_goods WHERE sap = :sap")
    suspend fun getWriteGoods(sap: String): List<WriteOffGoods>

    @Query("SELECT * FROM write_off_goods WHERE sap = :sap AND localCode = :localCode")
    suspend fun getBy(sap: String, localCode: String): WriteOffGoods

    /**
     * REPLACE removes any row that clashes on the primary key or a unique constraint, then inserts
     * this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: WriteOffGoods)

    /**
     * Changes only rows that already exist; if none match, nothing is written.
     */
    @Query("""
        UPDATE write_off_goods SET count = :newCount, reasonId = :reasonId, reason = :reason 
        WHERE sap = :sap AND localCode = :localCode
    """)
    suspend fun setWriteOffReasonAndCount(sap: String, localCode: String, newCount: Int, reasonId: Int, reason: String)

    @Query("UPDATE write_off_goods SET count = :newCount WHERE sap = :sap AND localCode = :localCode")
    suspend fun setWriteOffCount(sap: String, localCode: String, newCount: Int)

    /**
     * Clears rows of every sap, not only one.
     */
    @Query("DELETE FROM write_off_goods")
    suspend fun deleteAll()

    /**
     * Room matches rows by primary key; entities with no stored row are ignored.
     */
    @Delete
    suspend fun delete(list: List<WriteOffGoods>)

    @Delete
    suspend fun delete(product: WriteOffGoods)
}
