/*
 * Reads every shop from the org-structure repository, either as raw Store entities or mapped one
 * by one into Shop models.
 */
package ru.privitro.wrs.supplies.domain.interactors

import ru.privitro.wrs.orgstruct.domain.model.entity.Store
import ru.privitro.wrs.orgstruct.repository.OrgStructRepository
import ru.privitro.wrs.supplies.domain.model.Shop

class ShopsInteractor(
    private val repo: OrgStructRepository
) {

    suspend fun getShops(): List<Shop> {
        // Order follows the repository result; each call queries the repository again.
        return repo.getAllShops().map { Shop.mapFromLocal(it) }
    }

    suspend fun fetchShops(): List<Store> {
        return repo.getAllShops()
    }

}
