/*
 * Declares the Room database that stores unsold goods, unsold reasons and a queue of photos to
 * delete, with one DAO per entity; Room generates the concrete implementation.
 */
package ru.privitro.wrs.unsoldgoods.di

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.privitro.wrs.unsoldgoods.data.local.dao.DeletePhotoQueueDao
import ru.privitro.wrs.unsoldgoods.data.local.dao.UnsoldGoodsDao
import ru.privitro.wrs.unsoldgoods.data.local.dao.UnsoldReasonsDao
import ru.privitro.wrs.unsoldgoods.data.local.model.DeletePhotoEntity
import ru.privitro.wrs.unsoldgoods.data.local.model.UnsoldGoodEntity
import ru.privitro.wrs.unsoldgoods.data.local.model.UnsoldReasonEntity

/**
 * Changing any listed entity's schema requires raising the version and supplying a migration, or
 * Room fails when opening the database.
 */
@Database(entities = [
    UnsoldGoodEntity::class,
    UnsoldReasonEntity::class,
    DeletePhotoEntity::class
], version = 1)
abstract class UnsoldGoodsDb : RoomDatabase() {
    abstract val unsoldGoodsDao: UnsoldGoodsDao
    abstract val unsoldReasonsDao: UnsoldReasonsDao
    abstract val deletePhotoQueueDao: DeletePhotoQueueDao
}
