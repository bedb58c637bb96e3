/*
 * Passes each goods query for a task straight to the goods repository, adding no logic of its own.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import java.util.concurrent.CompletableFuture

import ru.privitro.wrs.core.model.task.GoodsFilled
import ru.privitro.wrs.recountgoods.domain.model.GoodWithLeftover
import ru.privitro.wrs.recountgoods.domain.repository.GoodsRepo

class GoodsTaskImpl(private val goodsRepo: GoodsRepo):
    GoodsTaskUseCase {
    override suspend fun getInfoGoodsFilled(taskId: Long): GoodsFilled {
        return goodsRepo.getInfoGoodsFilled(taskId)
    }

    /**
     * Returns a non-null list, narrowing the nullable type the interface declares.
     */
    override suspend fun getGoodsWithNonZeroWriteOffQuantityForClose(taskId: Long): List<GoodWithLeftover> {
       return goodsRepo.getGoodsWithNonZeroWriteOffQuantityForClose(taskId)
    }

    /**
     * The repository's future is returned as is, so callers wait on it themselves.
     */
    override suspend fun hasGoodsWithNonZeroLeftovers(taskId: Long): CompletableFuture<Boolean> {
        return goodsRepo.hasGoodsWithNonZeroLeftovers(taskId)
    }
}
