package ru.privitro.wrs.expirationdates.domain.repository

import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateGoodEntity

interface IExpirationDateGoodsRepository {
     /**
      * The map is keyed by a Long id, and each entity is paired with its date String, or null.
      */
     suspend fun updateExpirationDateGoods(
        expirationDates: Map<Long, List<Pair<ExpirationDateGoodEntity, String?>>>
    )
    /**
     * It takes a list, so goods of several tasks go in one call.
     */
    suspend fun deleteExpirationDateGoodsOfDeletedManualTask(taskIds: List<Long>)
}
