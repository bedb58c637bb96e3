/*
 * Room database over the four act tables, reached through a single RoomActsDao. The three listed
 * converters translate field types that Room cannot store in a column directly.
 */
package ru.privitro.wrs.acceptanceacts.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.privitro.wrs.acceptanceacts.data.database.comverters.DateConverter
import ru.privitro.wrs.acceptanceacts.data.database.comverters.PhotoRequirementConverter
import ru.privitro.wrs.acceptanceacts.data.database.comverters.TaskTypeConverter
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalAct
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalActSection
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalActTask
import ru.privitro.wrs.acceptanceacts.data.database.models.RoomLocalPhoto

@Database(
	entities = [
		RoomLocalAct::class,
		RoomLocalActSection::class,
		RoomLocalActTask::class,
		RoomLocalPhoto::class
	],
	version = RoomActsDatabase.DATABASE_VERSION
)
@TypeConverters(
	DateConverter::class,
	TaskTypeConverter::class,
	PhotoRequirementConverter::class
)
abstract class RoomActsDatabase : RoomDatabase() {

	abstract fun actsDao(): RoomActsDao

	companion object {
		/**
		 * Room compares this number with the version of the database stored on the device. Any
		 * change to the entities' schema needs this number raised and a matching migration, or
		 * opening an older database fails.
		 */
		const val DATABASE_VERSION = 6
		const val DATABASE_NAME = "accactsdb"
	}
}
