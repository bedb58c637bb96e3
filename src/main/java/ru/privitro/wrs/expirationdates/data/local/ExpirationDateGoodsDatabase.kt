/*
 * Room database that holds expiration-date goods and their dates and exposes one DAO for both
 * tables.
 */
package ru.privitro.wrs.expirationdates.data.local

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import ru.privitro.wrs.expirationdates.data.local.dao.ExpirationDateGoodsDao
import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateEntity
import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateGoodEntity

@Database(
    entities = [ExpirationDateGoodEntity::class, ExpirationDateEntity::class],
    version = ExpirationDateGoodsDatabase.DATABASE_VERSION
)
abstract class ExpirationDateGoodsDatabase : RoomDatabase() {

    abstract val expirationDateGoodsDao: ExpirationDateGoodsDao

    companion object {
        const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "expiration_dates_database"

        fun create(context: Context): ExpirationDateGoodsDatabase {
            return Room
                .databaseBuilder(
                    context,
                    ExpirationDateGoodsDatabase::class.java,
                    DATABASE_NAME
                )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
