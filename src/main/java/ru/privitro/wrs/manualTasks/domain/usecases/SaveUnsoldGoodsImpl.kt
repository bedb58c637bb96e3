/*
 * Turns the unsold goods carried by an executable task into local entities and saves them through
 * the repository in a single call. Each entity takes the given task id and executor id, has no
 * local attachment, and copies or narrows its other fields from the source item.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.unsoldgoods.data.UnsoldGoodsRepository
import ru.privitro.wrs.unsoldgoods.data.local.model.UnsoldGoodEntity

class SaveUnsoldGoodsImpl(
    private val unsoldGoodsRepository: UnsoldGoodsRepository,
) : SaveUnsoldGoodsUseCase {

    override suspend fun execute(task: ExecutableTask, taskId: Long, executorId: Long) {
        // removePrefix drops only an exact leading run of eleven zeros, so "00000000000123"
        // becomes "123" while "0123" is kept as is.
        val unsoldGoodsList = task.unsoldGoods.map { unsoldGood ->
            UnsoldGoodEntity(
                id = unsoldGood.id.toInt(),
                taskId = taskId.toInt(),
                manualTaskId = executorId.toInt(),
                localcode = unsoldGood.localcode.removePrefix("00000000000"),
                name = unsoldGood.name,
                daysWithoutSales = unsoldGood.daysWithoutSales.toInt(),
                quantity = unsoldGood.quantity.toInt(),
                lastDeliveryDate = unsoldGood.lastDeliveryDate,
                recount = unsoldGood.recount,
                comment = unsoldGood.comment,
                localAttachment = null,
                remoteAttachment = unsoldGood.remoteAttachment
            )
        }

        val unsoldGoodsMap = hashMapOf<Int, List<UnsoldGoodEntity>>()
        unsoldGoodsMap[taskId.toInt()] = unsoldGoodsList

        unsoldGoodsRepository.saveUnsoldGoods(unsoldGoodsMap)
    }
}
