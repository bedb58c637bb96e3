/*
 * Room data access for the boxes table, where a box is found by its order number plus data-matrix
 * code. Inserts replace any row with the same primary key, and updates match rows by primary key.
 * getBoxWithRules runs a query the caller builds, and observedEntities tells Room to track the
 * boxes table for it. It is not a suspend function, so it must stay off the main thread.
 */
package ru.privitro.wrs.acceptancegoods.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import ru.privitro.wrs.acceptancegoods.data.local.model.BoxEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.BoxWithItemsEntity

@Dao
interface BoxesDao {
    /**
     * REPLACE deletes the existing row with the same primary key and inserts the new one instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(boxes: List<BoxEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(box: BoxEntity)

    /**
     * Rows are matched by primary key, and a box with no matching row is skipped without error.
     */
    @Update
    suspend fun update(boxes: List<BoxEntity>)

    @Update
    suspend fun update(box: BoxEntity)

    /**
     * The transaction loads the box and its related items from one database state; the LiveData
     * emits null when no box matches.
     */
    @Transaction
    @Query("SELECT * FROM boxes WHERE orderNumber = :orderNumber AND dataMatrix = :dataMatrix LIMIT 1")
    fun getFullBox(dataMatrix: String, orderNumber: String): LiveData<BoxWithItemsEntity>

    @Query("SELECT * FROM boxes WHERE orderNumber = :orderNumber AND dataMatrix = :dataMatrix LIMIT 1")
    suspend fun getBox(dataMatrix: String, orderNumber: String): BoxEntity?

    @RawQuery(observedEntities = [BoxEntity::class])
    fun getBoxWithRules(query: SupportSQLiteQuery): BoxEntity?

    @Query("SELECT * FROM boxes WHERE orderNumber = :orderNumber AND goodLocalcode = :goodLocalcode")
    suspend fun getBoxesByLocalcode(goodLocalcode: String, orderNumber: String): List<BoxEntity>

    /**
     * Room re-runs this query and emits a new list whenever the boxes table changes.
     */
    @Query("SELECT * FROM boxes WHERE orderNumber = :orderNumber")
    fun getBoxesByOrderNumber(orderNumber: String) : LiveData<List<BoxEntity>>
}
