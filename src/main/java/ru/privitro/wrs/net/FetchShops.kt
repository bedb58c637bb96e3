/*
 * Fetches linked shops for accountId through the worker's appApi.
 */
package ru.privitro.wrs.net

import ru.privitro.wrs.data.response.LinkedShopDTO

internal suspend fun fetchShops(worker: SyncWorker, accountId: Int?): List<LinkedShopDTO> {
    // A null accountId throws NullPointerException here.
    return worker.appApi.getShops(accountId!!)
}
