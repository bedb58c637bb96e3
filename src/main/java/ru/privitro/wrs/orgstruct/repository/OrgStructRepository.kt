/*
 * Fetches active SHOP and RC stores from the REST API, maps each response to a local Store and
 * hands the list to the store DAO's update, while query lookups and full lists are read only from
 * the database.
 */
package ru.privitro.wrs.orgstruct.repository

import androidx.lifecycle.LiveData
import ru.privitro.wrs.orgstruct.data.IRestApi
import ru.privitro.wrs.orgstruct.data.OrgStructDatabase
import ru.privitro.wrs.orgstruct.domain.mapper.StoreMapper
import ru.privitro.wrs.orgstruct.domain.model.entity.Store

class OrgStructRepository(private val api: IRestApi, private val db: OrgStructDatabase) {

    fun getStoresByQuery(query: String): LiveData<List<Store>> = db.getStoreDao().getBy(query)

    /**
     * Any exception from the API call, the mapping or the DAO update propagates to the caller.
     */
    suspend fun updateActiveSapStores(): List<Store> =
        api.getSapStores(true, listOf("SHOP", "RC"))
            .map { storeResponse -> StoreMapper.mapToLocal(storeResponse) }
            .also { stores -> db.getStoreDao().update(stores) }

    /**
     * Runs the same fetch, map and update, but runCatching returns any thrown exception as a
     * failed Result instead.
     */
    suspend fun updateSapStores(): Result<List<Store>> = runCatching {
        api.getSapStores(true, listOf("SHOP", "RC"))
            .map { storeResponse -> StoreMapper.mapToLocal(storeResponse) }
            .also { stores -> db.getStoreDao().update(stores) }
    }

    suspend fun getAllShops(): List<Store> = db.getStoreDao().getAll()

    suspend fun deleteAll() {
        db.getStoreDao().deleteAll()
    }
}
