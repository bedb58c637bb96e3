/*
 * Declares the Room database with eight entity tables and seven DAO accessors, which Room
 * implements. Its schema version comes from DATABASE_VERSION in DbModule, and instances come only
 * from Room.databaseBuilder in createDatabase. insertOrderGraph uses the order, goods, boxes and
 * items DAOs together to store one order graph.
 */
package ru.privitro.wrs.acceptancegoods.di

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.privitro.wrs.acceptancegoods.data.local.dao.BoxesDao
import ru.privitro.wrs.acceptancegoods.data.local.dao.GoodsDao
import ru.privitro.wrs.acceptancegoods.data.local.dao.HistoryDao
import ru.privitro.wrs.acceptancegoods.data.local.dao.ItemsDao
import ru.privitro.wrs.acceptancegoods.data.local.dao.OrdersDao
import ru.privitro.wrs.acceptancegoods.data.local.dao.ProcessRulesDao
import ru.privitro.wrs.acceptancegoods.data.local.dao.RejectionReasonsDao
import ru.privitro.wrs.acceptancegoods.data.local.model.BoxEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.BoxHistoryEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.GoodEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.ItemEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.ItemHistoryEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.OrderEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.ProcessRuleEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.RejectionReasonEntity

/**
 * Changing the columns of any listed entity requires raising DATABASE_VERSION. Room checks the
 * stored schema against this declaration when it opens the file.
 */
@Database(
    entities = [
        OrderEntity::class,
        GoodEntity::class,
        BoxEntity::class,
        ItemEntity::class,
        RejectionReasonEntity::class,
        ProcessRuleEntity::class,
        BoxHistoryEntity::class,
        ItemHistoryEntity::class
    ],
    version = DATABASE_VERSION
)
/**
 * Abstract, so it is never constructed directly. Room supplies the implementation of each DAO
 * property.
 */
abstract class AcceptanceGoodsDb : RoomDatabase() {
    abstract val ordersDao: OrdersDao
    abstract val goodsDao: GoodsDao
    abstract val boxesDao: BoxesDao
    abstract val itemsDao: ItemsDao
    abstract val rejectionsDao: RejectionReasonsDao
    abstract val processRulesDao: ProcessRulesDao
    abstract val historyDao: HistoryDao
}
