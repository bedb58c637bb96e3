/*
 * Room database with the registration and supply tables, exposing one DAO for each; Room generates
 * the implementation.
 */
package ru.privitro.wrs.supplies.di

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.privitro.wrs.supplies.data.local.dao.RegistrationDao
import ru.privitro.wrs.supplies.data.local.dao.SuppliesDao
import ru.privitro.wrs.supplies.data.local.model.RegistrationEntity
import ru.privitro.wrs.supplies.data.local.model.SupplyEntity

/**
 * Raise the version whenever either entity's schema changes, or Room rejects the existing database
 * at open.
 */
@Database(
    entities = [RegistrationEntity::class, SupplyEntity::class],
    version = 4
)
abstract class SuppliesDb : RoomDatabase() {

    abstract val registrationDao: RegistrationDao
    abstract val suppliesDao: SuppliesDao
}
