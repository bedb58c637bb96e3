/*
 * Loads the store list by passing true to getSapStores, maps each entry to a SapStore, and throws
 * NullSapList when no body comes back instead of returning an empty list.
 */
package ru.privitro.goodinfo.domain.repo

import retrofit2.Response
import ru.privitro.goodinfo.data.IRestApi
import ru.privitro.goodinfo.data.models.SapStoreResponse
import ru.privitro.goodinfo.domain.mappers.SapStoreMapper
import ru.privitro.goodinfo.domain.models.SapStore
import ru.privitro.goodinfo.utils.NullSapList
import ru.privitro.goodinfo.utils.getBodyIfSuccessful

class SapRepo(
    private val restApi: IRestApi
) {
    //получение списка магазинов
    suspend fun getActiveSapStores(): List<SapStore> {
        val response: Response<List<SapStoreResponse>> = restApi.getSapStores(true)
        return response.getBodyIfSuccessful()?.map { SapStoreMapper.mapTo(it) }
            ?: throw NullSapList()
    }
}
