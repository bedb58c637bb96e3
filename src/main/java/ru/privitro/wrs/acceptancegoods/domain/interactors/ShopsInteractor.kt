/*
 * Provides shops from OrgStructRepository, either mapped to Shop domain objects or as raw Store
 * entities, with a refresh fallback when the repository has none.
 */
package ru.privitro.wrs.acceptancegoods.domain.interactors

import ru.privitro.wrs.acceptancegoods.domain.model.Shop
import ru.privitro.wrs.orgstruct.domain.model.entity.Store
import ru.privitro.wrs.orgstruct.repository.OrgStructRepository

class ShopsInteractor(private val repo: OrgStructRepository) {

    suspend fun getShops(): List<Shop> {
        return repo.getAllShops().map { Shop.mapFromLocal(it) }
    }

    suspend fun fetchShops(): List<Store> {
        val shops = repo.getAllShops()
        // An empty result triggers updateActiveSapStores, and its stores are returned directly
        // without another getAllShops call.
        if (shops.isEmpty()) {
            return repo.updateActiveSapStores()
        }
        return shops
    }

}
