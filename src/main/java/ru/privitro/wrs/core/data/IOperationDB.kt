/*
 * Table-name and raw-SQL database contract implemented by CoreTaskDB, where reads take whole SQL
 * strings and map each cursor row with a caller function.
 */
package ru.privitro.wrs.core.data

import android.content.ContentValues
import android.database.Cursor

interface IOperationDB {

    fun insert(tableName: String, contentValues: ContentValues): Long

    fun <T> get(sql: String, mapper: (Cursor) -> T): List<T>

    fun getCount(sql: String): Int

    fun update(tableName: String, sqlWhere: String, contentValues: ContentValues): Int

    fun delete(tableName: String, sqlWhere: String): Boolean

}
