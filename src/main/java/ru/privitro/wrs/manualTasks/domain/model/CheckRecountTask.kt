/*
 * Lists outcomes of checking a recount task: it can close, close with a warning (optionally
 * carrying filled goods), or recount with them.
 */
package ru.privitro.wrs.manualTasks.domain.model

import ru.privitro.wrs.core.model.task.GoodsFilled

sealed class CheckRecountTask {

    object CanCloseRecountTask : CheckRecountTask()
    object ProcessCloseWithWarning : CheckRecountTask()
    data class ProcessCloseWithGoodsFilledAndWarning(val goodsFilled: GoodsFilled) :
        CheckRecountTask()

    data class ProcessRecountWithGoodsFilled(val goodsFilled: GoodsFilled) : CheckRecountTask()
}
