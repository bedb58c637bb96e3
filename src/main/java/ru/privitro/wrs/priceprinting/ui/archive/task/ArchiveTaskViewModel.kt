/*
 * Loads one archived print task by id from the repository and maps it to the UI model, always with
 * FINISHED status. Loading starts as soon as the view model is constructed, so the data is
 * requested before any view observes it.
 */
package ru.privitro.wrs.priceprinting.ui.archive.task

import ru.privitro.wrs.priceprinting.domain.common.PrintTaskStatus
import ru.privitro.wrs.priceprinting.domain.mapper.Mapper
import ru.privitro.wrs.priceprinting.domain.model.ui.RemotePrintTaskUI
import ru.privitro.wrs.priceprinting.repository.PricePrintingRepository
import ru.privitro.wrs.priceprinting.ui.base.remotePrintTask.RemotePrintTaskViewModel

class ArchiveTaskViewModel(
    private val printTaskId: Long,
    private val repository: PricePrintingRepository,
) : RemotePrintTaskViewModel(repository) {

    override suspend fun fetchData(): RemotePrintTaskUI =
        Mapper.mapToUI(repository.getArchivedPrintTask(printTaskId), PrintTaskStatus.FINISHED)

    init {
        loadData()
    }
}
