/*
 * Forwards checklist sync requests to AppRestApi and returns each api Single without transforming
 * it.
 */
package ru.privitro.wrs.repository

import io.reactivex.Single
import ru.privitro.wrs.core.model.HistoryChecklist
import ru.privitro.wrs.core.net.model.ChecklistsIdsRequest
import ru.privitro.wrs.core.net.model.ShopLatestChecklistBody
import ru.privitro.wrs.net.AppRestApi

class LastChecklistSyncRepository(private val api: AppRestApi) {
    fun getLatestChecklists(shopCode: Long): Single<List<Long>> = api.getLatestChecklists(shopCode)
    /**
     * The single shop code and nullable name are wrapped into a one-element list of
     * ShopLatestChecklistBody, because the by-shop endpoint takes a list.
     */
    fun getLatestChecklists(shopCode: Long, name: String?): Single<List<HistoryChecklist>> {
        return api.getLatestChecklistsByShop(listOf(ShopLatestChecklistBody(shopCode, name)))
    }

    fun postChecklists(checklistIds: ChecklistsIdsRequest): Single<List<HistoryChecklist>> =
        api.postChecklists(checklistIds)
}
