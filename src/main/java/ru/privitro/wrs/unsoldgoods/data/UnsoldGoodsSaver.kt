/*
 * Replaces the stored goods of many tasks at once. It first deletes the rows of every task id in
 * the map, then inserts each task's list, and finally logs the counts with one sample good per
 * task.
 */
package ru.privitro.wrs.unsoldgoods.data

import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.unsoldgoods.data.local.model.UnsoldGoodEntity

internal class UnsoldGoodsSaver(
    private val taskIdToUnsoldGoods: Map<Int, List<UnsoldGoodEntity>>,
    private val repository: UnsoldGoodsRepository
) {
    suspend fun execute() {
        var deletions = 0
        var inserts = 0
        var insertedLog = ""

        // Task ids are deleted in batches of 100, so 250 ids make three delete calls.
        taskIdToUnsoldGoods.keys.chunked(100).forEach { chunk ->
            repository.db.unsoldGoodsDao.deleteGoodsOTasks(chunk)
            // This counts delete calls, not deleted rows.
            deletions += 1
        }

        taskIdToUnsoldGoods.values.forEach { items ->
            repository.db.unsoldGoodsDao.insert(items)
            // Only the first good of each list is logged; an empty list logs "null" for both
            // fields.
            val insertedItem = items.firstOrNull()
            insertedLog +=
                "inserted updateUnsoldGoods for manualTaskId " +
                        (insertedItem?.manualTaskId?.toString() ?: "null") +
                        ", one of inserted goods: " +
                        (insertedItem?.name ?: "null") +
                        " \n"
            inserts += 1
        }

        LoggingManager.log("saveUnsoldGoods function - deletions: $deletions, inserts = $inserts\n $insertedLog")
    }
}
