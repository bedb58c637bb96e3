/*
 * Declares the goods queries the manual-tasks flow runs against a task id.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import java.util.concurrent.CompletableFuture

import ru.privitro.wrs.core.model.task.GoodsFilled
import ru.privitro.wrs.recountgoods.domain.model.GoodWithLeftover

interface GoodsTaskUseCase {
    suspend fun getInfoGoodsFilled(taskId: Long): GoodsFilled

    /**
     * Nullable in the contract, while GoodsTaskImpl narrows it to a non-null list.
     */
    suspend fun getGoodsWithNonZeroWriteOffQuantityForClose(taskId: Long): List<GoodWithLeftover>?
    suspend fun hasGoodsWithNonZeroLeftovers(taskId: Long): CompletableFuture<Boolean>
}
