/*
 * Implements IRouter with fragment transactions on one container view of the given
 * FragmentManager. The two set methods add a first screen only into an empty container. Each go-to
 * method goes through replace, which swaps the container's fragment and, unless told otherwise,
 * records a back-stack entry named after the fragment's class. That naming lets
 * goBackToScannerInitiator pop back by class name to the screen that opened the scanner.
 */
package ru.privitro.wrs.priceprinting.router

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.domain.model.ui.PricePrintFromManualTask
import ru.privitro.wrs.priceprinting.domain.model.ui.PrintPreview
import ru.privitro.wrs.priceprinting.ui.archive.list.ArchiveTaskListFragment
import ru.privitro.wrs.priceprinting.ui.archive.task.ArchiveTaskFragment
import ru.privitro.wrs.priceprinting.ui.priceItem.PriceItemFragment
import ru.privitro.wrs.priceprinting.ui.priceItem.PriceItemViewModel
import ru.privitro.wrs.priceprinting.ui.priceList.PriceListFragment
import ru.privitro.wrs.priceprinting.ui.priceList.PriceListViewModel
import ru.privitro.wrs.priceprinting.ui.printFromManualTask.PrintFromManualTaskFragment
import ru.privitro.wrs.priceprinting.ui.printPreview.PrintPreviewFragment
import ru.privitro.wrs.priceprinting.ui.printTask.PrintTaskFragment
import ru.privitro.wrs.priceprinting.ui.printTaskList.PrintTaskListFragment
import ru.privitro.wrs.priceprinting.ui.scanner.ScannerFragment

class Router(private val fragmentManager: FragmentManager,
             @IdRes private val container: Int = R.id.container)
    : IRouter {

    /**
     * The class's simple name serves as both the fragment tag and the back-stack entry name, so a
     * ScannerFragment is recorded as ScannerFragment.
     */
    private fun getTAG(fragment: Fragment) = fragment.javaClass.simpleName

    /**
     * commit does not wait, so the new fragment is not yet in the container when this returns.
     * With addToBackStack false, back cannot undo the replacement.
     */
    private fun replace(fragment: Fragment, addToBackStack: Boolean = true) {
        fragmentManager.beginTransaction()
            .replace(container, fragment, getTAG(fragment)).also {
                if (addToBackStack) {
                    it.addToBackStack(getTAG(fragment))
                }
            }
            .commit()
    }

    override fun setInitialFragment(title: String) {
        // Adds only when the container is empty, so a repeat call while a screen is shown does
        // nothing. This first screen gets no back-stack entry.
        if (fragmentManager.findFragmentById(container) == null)
            fragmentManager
                .beginTransaction()
                .add(container,
                    SelectStoreFragment.newInstance(title, true, true),
                    SelectStoreFragment.TAG)
                .commit()
    }

    override fun setPrintFromTask(data: PricePrintFromManualTask) {
        // This has the same empty-container guard as setInitialFragment, so only one of the two
        // set calls can place the first screen.
        if (fragmentManager.findFragmentById(container) == null)
            fragmentManager
                .beginTransaction()
                .add(container,
                    PrintFromManualTaskFragment.newInstance(data),
                    PrintFromManualTaskFragment.TAG
                )
                .commit()
    }

    override fun goToTaskList(sap: String, skipBackStack: Boolean) {
        // With skipBackStack true the replacement gets no back-stack entry, so back will not
        // return to the screen being left.
        replace(PrintTaskListFragment.newInstance(sap), !skipBackStack)
    }

    override fun goToArchiveTaskList(sap: String) {
        replace(ArchiveTaskListFragment.newInstance(sap))
    }

    override fun goToTask(sap: String, taskId: Long, printTaskType: PrintTaskType, readOnly: Boolean) {
        replace(PrintTaskFragment.newInstance(sap, taskId, printTaskType, readOnly))
    }

    override fun goToArchiveTask(taskId: Long) {
        replace(ArchiveTaskFragment.newInstance(taskId))
    }

    override fun goToScanner(taskType: PrintTaskType, targetRequestCode: String) {
        replace(ScannerFragment.newInstance(taskType, targetRequestCode))
    }

    override fun goToPriceItem(action: PriceItemViewModel.Action, targetRequestCode: String) {
        replace(PriceItemFragment.newInstance(action, targetRequestCode))
    }

    override fun goToPriceList(action: PriceListViewModel.Action, targetRequestCode: String) {
        replace(PriceListFragment.newInstance(action, targetRequestCode))
    }

    override fun goToPrintPreview(printPreview: PrintPreview, targetRequestCode: String) {
        replace(PrintPreviewFragment.newInstance(printPreview, targetRequestCode))
    }

    override fun goBackToScannerInitiator() {
        // Flag 1 is POP_BACK_STACK_INCLUSIVE. It pops every entry above and including the latest
        // one named after ScannerFragment, which replace recorded in goToScanner. That leaves the
        // scanner's initiator on top.
        fragmentManager.popBackStack(ScannerFragment::class.java.simpleName, 1)
    }

}
