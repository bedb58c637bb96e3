/*
 * Room database holding print tasks, price items and price lists, with RoomTypeConverter applied
 * to their columns and one DAO exposed per entity. create builds it on the application context, so
 * the instance does not keep an activity alive, under a fixed file name at schema version 1.
 */
package ru.privitro.wrs.priceprinting.data

import android.app.Application
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.privitro.wrs.priceprinting.data.dao.PriceItemDao
import ru.privitro.wrs.priceprinting.data.dao.PriceListDao
import ru.privitro.wrs.priceprinting.data.dao.PrintTaskDao
import ru.privitro.wrs.priceprinting.domain.common.RoomTypeConverter
import ru.privitro.wrs.priceprinting.domain.model.entity.PriceItem
import ru.privitro.wrs.priceprinting.domain.model.entity.PriceList
import ru.privitro.wrs.priceprinting.domain.model.entity.PrintTask

@Database(
  entities = [
    PrintTask::class,
    PriceItem::class,
    PriceList::class,
  ],
  version = PricePrintingDatabase.DATABASE_VERSION,
  exportSchema = false,
)
@TypeConverters(RoomTypeConverter::class)
abstract class PricePrintingDatabase : RoomDatabase() {
  abstract val printTaskDao: PrintTaskDao
  abstract val priceItemDao: PriceItemDao
  abstract val priceListDao: PriceListDao

  companion object {
    /**
     * Raising this without a migration makes Room fail to open an existing database, since create
     * configures no fallback.
     */
    const val DATABASE_VERSION = 1
    private const val DATABASE_NAME = "price_printing"

    fun create(context: Context): PricePrintingDatabase = Room
      .databaseBuilder(
        if (context is Application) context else context.applicationContext,
        PricePrintingDatabase::class.java,
        DATABASE_NAME
      ).build()
  }
}
