/*
 * Loads the price items of a manual task by its executableTaskId and maps them to a UI model with
 * status IN_WORK. After a successful print, it closes that task through the delegate, also passing
 * the parent task id. Loading starts in init, as soon as the view model is created.
 */
package ru.privitro.wrs.priceprinting.ui.printFromManualTask

import ru.privitro.wrs.priceprinting.delegate.IPricePrintingCloseManualTaskDelegate
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskStatus
import ru.privitro.wrs.priceprinting.domain.mapper.Mapper
import ru.privitro.wrs.priceprinting.domain.model.ui.PricePrintFromManualTask
import ru.privitro.wrs.priceprinting.domain.model.ui.RemotePrintTaskUI
import ru.privitro.wrs.priceprinting.repository.PricePrintingRepository
import ru.privitro.wrs.priceprinting.ui.base.remotePrintTask.RemotePrintTaskViewModel

class PrintFromManualTaskViewModel(
    private val responseData: PricePrintFromManualTask,
    private val repository: PricePrintingRepository,
    private val closeManualTaskDelegate: IPricePrintingCloseManualTaskDelegate
) : RemotePrintTaskViewModel(repository) {

    init {
        loadData()
    }

    /**
     * The status passed to the mapper is always IN_WORK, whatever the repository returns.
     */
    override suspend fun fetchData(): RemotePrintTaskUI {
        return repository.getPriceItemsFromManualTask(responseData.executableTaskId)
            .let { Mapper.mapToUI(it, PrintTaskStatus.IN_WORK) }
    }

    /**
     * Both ids come from the same response data used by fetchData.
     */
    override suspend fun onTaskSuccessfullyPrinted() {
        closeManualTaskDelegate.closeManualTask(
            responseData.executableTaskId,
            responseData.parentTaskId
        )
    }

}
