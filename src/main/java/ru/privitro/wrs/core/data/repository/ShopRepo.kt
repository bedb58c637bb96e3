/*
 * Thin layer over ShopDao for reading, removing and replacing the locally stored shops. Each
 * method calls the DAO directly.
 */
package ru.privitro.wrs.core.data.repository

import ru.privitro.wrs.core.data.dao.ShopDao
import ru.privitro.wrs.core.model.Shop

class ShopRepo(private val shopDao: ShopDao) {

    fun getShopById(shopId: Long): Shop? {
        return shopDao.getShopById(serverId = shopId)
    }

    fun getAllShops(): List<Shop> {
        return shopDao.getShops()
    }

    fun getShopsOrderedByLocalitySap(): List<Shop> {
        return shopDao.getShopsOrderedByLocalitySap()
    }

    fun removeShop(shop: Shop) {
        shopDao.removeShop(shop)
    }

    fun refreshShops(list: List<Shop>?) {
        // A null list leaves the stored shops untouched, while an empty list clears them all.
        if (list == null) return

        // Deleting first makes the stored shops exactly the given list.
        shopDao.deleteAll()
        shopDao.insertAll(list)
    }
}
