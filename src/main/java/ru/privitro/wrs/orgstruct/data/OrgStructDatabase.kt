/*
 * Room database with the single Store table. create builds it under a fixed file name, and
 * getStoreDao gives access to its queries.
 */
package ru.privitro.wrs.orgstruct.data

import android.app.Application
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.privitro.wrs.orgstruct.data.dao.StoreDao
import ru.privitro.wrs.orgstruct.domain.model.entity.Store

@Database(
    entities = [(Store::class)],
    version = OrgStructDatabase.DATABASE_VERSION
)
abstract class OrgStructDatabase : RoomDatabase() {

    companion object {

        /**
         * Raise this when the Store schema changes; no migration is registered, so Room recreates
         * an older file from scratch.
         */
        const val DATABASE_VERSION = 8
        /**
         * File name of the database on the device; both builds and deletions go through this name.
         */
        private const val DATABASE_NAME = "org_struct"

        fun create(context: Context): OrgStructDatabase {
            // Uses the application context so that a long-lived database does not keep an Activity
            // alive; !! throws if applicationContext is null.
            val appContext = (if (context is Application) context else context.applicationContext)!!
            return Room.databaseBuilder(
                appContext,
                OrgStructDatabase::class.java, DATABASE_NAME
            ).fallbackToDestructiveMigration().build()
        }
    }

    /**
     * Room generates the implementation of this abstract accessor.
     */
    abstract fun getStoreDao(): StoreDao
}
