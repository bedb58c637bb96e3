/*
 * Declares the Room database that stores MeterData rows in the file meters_data and exposes their
 * DAO. create builds a new instance on each call, so callers that need one shared database must
 * keep the returned object themselves.
 */
package ru.privitro.wrs.data.local

import android.app.Application
import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import ru.privitro.wrs.data.local.dao.MeterDataDao
import ru.privitro.wrs.domain.model.entity.MeterData

@Database(
    version = MetersDatabase.DATABASE_VERSION,
    entities = [
        MeterData::class,
    ],
)
abstract class MetersDatabase : RoomDatabase() {
    abstract val meterDataDao: MeterDataDao

    companion object {

        /**
         * No migrations or destructive fallback are configured, so raising this version makes Room
         * fail when it opens an existing database.
         */
        const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "meters_data"

        fun create(context: Context): MetersDatabase {
            // The Application context keeps the database from holding an Activity; the !! throws
            // if the application context is null.
            val applicationContext = (context as? Application ?: context.applicationContext)!!
            return Room.databaseBuilder(
                applicationContext,
                MetersDatabase::class.java,
                DATABASE_NAME
            )
                .build()
        }
    }
}
