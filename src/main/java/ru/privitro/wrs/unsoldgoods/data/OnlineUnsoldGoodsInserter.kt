/*
 * Replaces the stored goods of one task with the goods from its server response. Each row is
 * tagged with the task id and the manual task id passed to the constructor.
 */
package ru.privitro.wrs.unsoldgoods.data

import ru.privitro.wrs.unsoldgoods.data.local.model.UnsoldGoodEntity
import ru.privitro.wrs.unsoldgoods.data.remote.model.response.TaskWithUnsoldGoodsResponse

@Suppress("unused")
internal class OnlineUnsoldGoodsInserter(
    private val task: TaskWithUnsoldGoodsResponse,
    private val manualTaskId: Int,
    private val repository: UnsoldGoodsRepository
) {
    suspend fun execute() {
        // Clearing the task's rows first drops goods that are no longer in the response, so the
        // insert replaces the task's goods rather than merging with them.
        repository.db.unsoldGoodsDao.deleteGoodsOTask(task.id)
        // Each row starts with no local attachment. removePrefix cuts the zeros only when all
        // eleven lead the code, e.g. "00000000000123" becomes "123".
        repository.db.unsoldGoodsDao.insert(task.unsoldGoods.map { goodResponse ->
            UnsoldGoodEntity(
                id = goodResponse.id,
                taskId = task.id,
                manualTaskId = manualTaskId,
                // strip the zero padding from the local code
                localcode = goodResponse.localcode.removePrefix("00000000000"),
                name = goodResponse.name,
                daysWithoutSales = goodResponse.daysWithoutSales,
                quantity = goodResponse.quantity,
                lastDeliveryDate = goodResponse.lastDeliveryDate,
                recount = goodResponse.recount,
                comment = goodResponse.comment,
                localAttachment = null,
                remoteAttachment = goodResponse.remoteAttachment
            )
        })
    }
}
