/*
 * Room database with the single WriteOffGoods table, exposing its DAO; create builds an instance
 * stored under a fixed file name.
 */
package ru.privitro.wrs.writingoffgoods.data

import android.app.Application
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.privitro.wrs.writingoffgoods.data.dao.WriteOffGoodsDao
import ru.privitro.wrs.writingoffgoods.domain.model.entity.WriteOffGoods

@Database(
    entities = [WriteOffGoods::class],
    version = WritingOffGoodsDatabase.DATABASE_VERSION
)
abstract class WritingOffGoodsDatabase : RoomDatabase(){

    abstract fun getWriteOffGoodsDao(): WriteOffGoodsDao

    companion object {

        /**
         * Must rise with each entity schema change; the builder registers no migrations.
         */
        const val DATABASE_VERSION = 8
        private const val DATABASE_NAME = "writing_off_goods"

        fun create(context: Context): WritingOffGoodsDatabase {
            // Keeps only the application context, so the database never holds a shorter-lived
            // component such as an Activity.
            val appContext =
                if (context is Application) context
                else context.applicationContext
            // Each call builds a new instance.
            return Room.databaseBuilder(
                appContext,
                WritingOffGoodsDatabase::class.java,
                DATABASE_NAME
            ).build()
        }
    }
}
