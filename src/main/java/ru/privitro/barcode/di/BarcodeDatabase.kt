/*
 * Room database holding the group, attribute and parameter tables at schema version 1. Room
 * generates the implementation, and GroupsDao is the only accessor it exposes.
 */
package ru.privitro.barcode.di

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.privitro.barcode.models.local.AttributeEntity
import ru.privitro.barcode.models.local.GroupEntity
import ru.privitro.barcode.models.local.ParameterEntity
import ru.privitro.barcode.repo.local.GroupsDao

@Database(
  entities = [
    GroupEntity::class, AttributeEntity::class, ParameterEntity::class,
  ],
  version = 1,
)
abstract class BarcodeDatabase : RoomDatabase() {

  abstract fun getGroupsDao(): GroupsDao
}
