/*
 * SQLiteOpenHelper over the task database, shared as one instance through its companion
 * SingletonHolder, that implements IOperationDB with raw SQL reads and ContentValues writes.
 * Callers pass complete SQL strings and where clauses, because no bind arguments are ever passed.
 * The class is open, so subclasses may override these operations.
 */
package ru.privitro.wrs.core.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import ru.privitro.wrs.core.data.daoTask.good.GoodDao
import ru.privitro.wrs.core.data.daoTask.good.GoodDaoImpl
import ru.privitro.wrs.core.util.SingletonHolder

open class CoreTaskDB(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null,
    DATABASE_VERSION
), IOperationDB {

    /**
     * Each access builds a new GoodDaoImpl over this helper.
     */
    val goodDao: GoodDao
        get() = GoodDaoImpl(this)

    /**
     * JvmStatic lets Java call CoreTaskDB.getInstance(context) directly.
     */
    companion object : SingletonHolder<CoreTaskDB, Context>(::CoreTaskDB) {

        private const val DATABASE_NAME = "Task.db"
        private const val DATABASE_VERSION = 32

        @JvmStatic
        override fun getInstance(arg: Context): CoreTaskDB = super.getInstance(arg)

    }

    override fun onCreate(database: SQLiteDatabase?) {
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * SQLiteDatabase.insert returns the new rowid, or -1 on failure.
     */
    override fun insert(tableName: String, contentValues: ContentValues) =
        writableDatabase.insert(tableName, null, contentValues)

    /**
     * Maps the rows in order with mapper. cursor.use closes the cursor on every return and on a
     * mapper exception, and an empty result gives emptyList.
     */
    override fun <T> get(sql: String, mapper: (Cursor) -> T): List<T> {
        val db: SQLiteDatabase = readableDatabase
        val cursor: Cursor = db.rawQuery(sql, null)
        cursor.use { cursor ->
            if (cursor.moveToFirst()) {
                val items = mutableListOf<T>()
                do {
                    items.add(mapper(cursor))
                } while (cursor.moveToNext())
                return items
            }
            return emptyList()
        }
    }

    override fun getCount(sql: String): Int {
        val db: SQLiteDatabase = readableDatabase
        val cursor: Cursor = db.rawQuery(sql, null)
        // cursor.count is the number of result rows, not a COUNT value, so "SELECT COUNT(*) ..."
        // yields 1.
        if (cursor.moveToFirst()) {
            val count = cursor.count
            cursor.close()
            return count
        }
        cursor.close()
        return 0
    }

    override fun update(tableName: String, sqlWhere: String, contentValues: ContentValues) =
        writableDatabase.update(tableName, contentValues, sqlWhere, null)

    /**
     * True when at least one row was deleted.
     */
    override fun delete(tableName: String, sqlWhere: String) =
        writableDatabase.delete(tableName, sqlWhere, null) != 0

}
