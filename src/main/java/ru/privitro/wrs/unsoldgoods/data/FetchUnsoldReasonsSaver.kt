/*
 * Replaces every stored unsold reason with the fetched list, mapped to entities.
 */
package ru.privitro.wrs.unsoldgoods.data

import ru.privitro.wrs.unsoldgoods.data.local.model.UnsoldReasonEntity
import ru.privitro.wrs.unsoldgoods.data.remote.model.response.UnsoldReasonResponse

internal class FetchUnsoldReasonsSaver(
    private val reasons: List<UnsoldReasonResponse>,
    private val repository: UnsoldGoodsRepository
) {
    suspend fun execute() {
        // Deleting first drops reasons missing from the response; an empty list leaves the table
        // empty.
        repository.db.unsoldReasonsDao.deleteAll()
        repository.db.unsoldReasonsDao.insert(reasons.map { UnsoldReasonEntity.mapFromRemote(it) })
    }
}
