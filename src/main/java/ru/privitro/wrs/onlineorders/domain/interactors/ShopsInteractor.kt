package ru.privitro.wrs.onlineorders.domain.interactors

import ru.privitro.wrs.onlineorders.domain.model.Shop
import ru.privitro.wrs.orgstruct.domain.model.entity.Store
import ru.privitro.wrs.orgstruct.repository.OrgStructRepository

class ShopsInteractor(
    private val repo: OrgStructRepository
) {

    /**
     * Maps only local records and never triggers an update, so the result may be empty.
     */
    suspend fun getShops(): List<Shop> {
        return repo.getAllShops().map { Shop.mapFromLocal(it) }
    }

    /**
     * Returns all shops, updating the active SAP stores if there are none
     */
    suspend fun fetchShops(): List<Store> {
        // Updates only when no local shops exist, and returns the update's result.
        return repo.getAllShops().ifEmpty {
            repo.updateActiveSapStores()
        }
    }
}
