/*
 * Declares the navigation calls the price-printing screens use. Two calls set the first screen.
 * The rest move forward to task lists, tasks, archive, scanner, price item, price list and print
 * preview, and one goes back to whichever screen opened the scanner.
 */
package ru.privitro.wrs.priceprinting.router

import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.domain.model.ui.PricePrintFromManualTask
import ru.privitro.wrs.priceprinting.domain.model.ui.PrintPreview
import ru.privitro.wrs.priceprinting.ui.priceItem.PriceItemViewModel
import ru.privitro.wrs.priceprinting.ui.priceList.PriceListViewModel

interface IRouter {
    fun setInitialFragment(title: String)
    fun setPrintFromTask(data: PricePrintFromManualTask)
    fun goToTaskList(sap: String, skipBackStack: Boolean)
    fun goToArchiveTaskList(sap: String)
    /**
     * readOnly defaults to false, and an override keeps this default, so callers going through
     * Router may omit it.
     */
    fun goToTask(sap: String, taskId: Long, printTaskType: PrintTaskType, readOnly: Boolean = false)
    fun goToArchiveTask(taskId: Long)
    fun goToScanner(taskType: PrintTaskType, targetRequestCode: String)
    fun goToPriceItem(action: PriceItemViewModel.Action, targetRequestCode: String)
    fun goToPriceList(action: PriceListViewModel.Action, targetRequestCode: String)
    fun goToPrintPreview(printPreview: PrintPreview, targetRequestCode: String)
    fun goBackToScannerInitiator()
}
