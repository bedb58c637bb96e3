/*
 * Decides how a recount task can be closed for a form response. execute loads the response's goods
 * and fill statistics from the repository and converts the goods to domain models.
 * determineRecountTaskState then turns both into a single CheckRecountTask outcome. Any throwable
 * raised while loading or mapping is returned as a failed Result instead of being thrown.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.model.task.GoodsFilled
import ru.privitro.wrs.manualTasks.data.mappers.toDomainGoods
import ru.privitro.wrs.manualTasks.domain.model.CheckRecountTask
import ru.privitro.wrs.manualTasks.domain.model.Goods
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository

/**
 * Реализация use case для проверки возможности закрытия пересчета товара
 */
class CheckRecountTaskUseCaseImpl(
    val manualTasksRepository: ManualTasksRepository,
) : CheckRecountTaskUseCase {

    override suspend fun execute(responseId: Long): Result<CheckRecountTask> {
        return try {
            // Получаем товары и статистику через репозиторий
            val goods = manualTasksRepository.getGoodsByResponseId(responseId)
                .map { it.toDomainGoods() }
            val infoGoodsFilled = manualTasksRepository.getInfoGoodsFilled(responseId)

            // Определяем состояние задания
            determineRecountTaskState(goods, infoGoodsFilled)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Определяет состояние задания пересчета
     *
     * @param goods список товаров
     * @param infoGoodsFilled информация о заполнении
     * @return результат определения состояния
     */
    private fun determineRecountTaskState(
        goods: List<Goods>,
        infoGoodsFilled: GoodsFilled
    ): Result<CheckRecountTask> {
        // Only goods with a positive write-off quantity take part in the decision.
        val goodsToWriteOff = goods.filter { it.quantityToWriteOff > 0 }
        val goodsListEmpty = goodsToWriteOff.isEmpty()
        // all() returns true on an empty list, so this flag alone cannot tell "nothing counted"
        // from "nothing to write off".
        val goodsWithoutCount = goodsToWriteOff.all {
            it.inShopCount == null && it.inStockCount == null
        }
        // For example, total 10 and filled 7 gives false, while total 0 and filled 0 gives true.
        val goodsFilledComplete = infoGoodsFilled.total == infoGoodsFilled.filled

        // Branch order matters: the no-counts case must come before the general non-empty case, or
        // uncounted write-off goods would get a close warning instead of a recount.
        return when {
            goodsWithoutCount && !goodsListEmpty ->
                Result.success(CheckRecountTask.ProcessRecountWithGoodsFilled(infoGoodsFilled))

            !goodsListEmpty -> {
                // Список не пустой - проверяем заполненность
                if (goodsFilledComplete) {
                    Result.success(CheckRecountTask.ProcessCloseWithWarning)
                } else {
                    Result.success(CheckRecountTask.ProcessCloseWithGoodsFilledAndWarning(infoGoodsFilled))
                }
            }

            // This is reached only when no goods need writing off, so closing depends solely on
            // every good being filled.
            goodsFilledComplete -> Result.success(CheckRecountTask.CanCloseRecountTask)
            else -> Result.success(CheckRecountTask.ProcessRecountWithGoodsFilled(infoGoodsFilled))
        }
    }
}
