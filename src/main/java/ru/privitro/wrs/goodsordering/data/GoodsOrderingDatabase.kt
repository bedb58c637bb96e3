/*
 * Defines a Room database with one table of selected goods; create builds it, and Koin keeps the
 * result as a single so one instance is shared.
 */
package ru.privitro.wrs.goodsordering.data

import android.app.Application
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.privitro.wrs.goodsordering.data.dao.SelectedGoodsDao
import ru.privitro.wrs.goodsordering.domain.model.entity.SelectedGoods

@Database(entities = [SelectedGoods::class], version = GoodsOrderingDatabase.DATABASE_VERSION)
abstract class GoodsOrderingDatabase : RoomDatabase() {

    abstract val selectedGoodsDao: SelectedGoodsDao

    companion object {
        const val DATABASE_VERSION = 8

        private const val DATABASE_NAME = "goods_ordering"

        fun create(context: Context): GoodsOrderingDatabase {
            var ctx = context
            // Using the application context keeps the long-lived database from holding on to an
            // Activity or other short-lived context.
            if (ctx !is Application) ctx = context.applicationContext
            return Room.databaseBuilder(ctx, GoodsOrderingDatabase::class.java, DATABASE_NAME)
                .build()
        }
    }
}
