/*
 * Room database holding only the geopoints table, with Date fields converted through
 * DateConverter; create builds it under a fixed file name from the application context.
 */
package ru.privitro.wrs.geotracker.database

import android.app.Application
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.privitro.wrs.acceptanceacts.data.database.comverters.DateConverter
import ru.privitro.wrs.geotracker.database.entity.GeoPoint

@Database(entities = [GeoPoint::class], version = GeoPointsDatabase.DATABASE_VERSION)
@TypeConverters(DateConverter::class)
abstract class GeoPointsDatabase : RoomDatabase() {
    abstract fun geoPointsDao(): GeoPointsDAO

    companion object {

        private const val DATABASE_NAME = "geoptdb"

        /**
         * Room compares this number with the schema stored on the device, so it must be raised
         * when GeoPoint changes.
         */
        const val DATABASE_VERSION = 1

        fun create(context: Context): GeoPointsDatabase {
            // Each call builds a new database object, so callers should share one; using the
            // application context keeps an activity from being held by it.
            return Room.databaseBuilder(
                if (context is Application) context else context.applicationContext,
                GeoPointsDatabase::class.java,
                DATABASE_NAME
            ).build()
        }
    }
}
