/*
 * Room database for the reporting module, holding only the equipment table through equipmentDao.
 */
package ru.privitro.wrs.reporting.di

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.privitro.wrs.reporting.data.local.dao.EquipmentDao
import ru.privitro.wrs.reporting.data.local.model.EquipmentEntity

@Database(entities = [EquipmentEntity::class], version = 1)
abstract class ReportingDb: RoomDatabase() {
    abstract val equipmentDao: EquipmentDao
}
