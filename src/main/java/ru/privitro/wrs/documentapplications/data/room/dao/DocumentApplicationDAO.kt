/*
 * Queries and edits the application table: listing rows whole or filtered by createDate, fetching
 * or deleting one row by application_id, and inserting or replacing a row. The list queries return
 * a combined result type and run inside a transaction, while the single-row lookup returns the
 * plain entity.
 */
package ru.privitro.wrs.documentapplications.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import java.util.Date
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentApplicationEntity
import ru.privitro.wrs.documentapplications.data.room.model.Application__With__DocType__Purpose__Receiver__ReceiveType__DistributionCenter

/**
 * The date-filtered queries bind Date through DateTypeConverter as epoch milliseconds, and both
 * bounds are inclusive: with start 1000 and end 2000, rows at exactly 1000 or 2000 match, while a
 * start later than the end matches nothing.
 */
@Dao
interface DocumentApplicationDAO {
    @Query("SELECT * FROM application")
    @Transaction
    suspend fun getDraftDocumentApplications(): List<Application__With__DocType__Purpose__Receiver__ReceiveType__DistributionCenter>?

    @Query("SELECT * FROM application WHERE createDate >= :date")
    @Transaction
    @TypeConverters(value = [DateTypeConverter::class])
    suspend fun getDraftDocumentApplicationsAfter(date: Date): List<Application__With__DocType__Purpose__Receiver__ReceiveType__DistributionCenter>?

    @Query("SELECT * FROM application WHERE createDate <= :date")
    @Transaction
    @TypeConverters(value = [DateTypeConverter::class])
    suspend fun getDraftDocumentApplicationsBefore(date: Date): List<Application__With__DocType__Purpose__Receiver__ReceiveType__DistributionCenter>?

    @Query("SELECT * FROM application WHERE createDate >= :startDate AND createDate <= :endDate")
    @Transaction
    @TypeConverters(value = [DateTypeConverter::class])
    suspend fun getDraftDocumentApplicationsWithin(startDate: Date, endDate: Date):
        List<Application__With__DocType__Purpose__Receiver__ReceiveType__DistributionCenter>?

    @Query("SELECT * FROM application WHERE application_id == :id")
    suspend fun getDraftApplicationWithId(id: Int): DocumentApplicationEntity?

    @Query("DELETE FROM application WHERE application_id == :id")
    suspend fun deleteApplicationWithId(id: Int)

    /**
     * Not a suspend function, so it runs on the caller's thread, and Room refuses it on the main
     * thread because the builder does not allow that; it returns the rowid of the written row, and
     * REPLACE first deletes any row sharing its key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(application: DocumentApplicationEntity): Long
}
