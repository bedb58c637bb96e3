/*
 * Implements the router over one fragment container, opening screens through goTo. goTo keys each
 * fragment by its class's simple name, so a screen already present is returned to by popping, not
 * added twice. Leaving the app is delegated to the onFinish callback.
 */
package ru.privitro.barcode.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.privitro.barcode.attributes.AttributesSelectionFragment
import ru.privitro.barcode.models.view.Label
import ru.privitro.barcode.models.view.ProductInfo
import ru.privitro.barcode.print.ui.BtPrintFragment
import ru.privitro.barcode.printertype.presentation.ui.SelectPrinterTypeFragment
import ru.privitro.barcode.tscprinter.presentation.ui.TscPrinterFragment
import ru.privitro.barcode.ui.bt.callibrate.BtCalibrateFragment
import ru.privitro.barcode.ui.details.DetailsFragment
import ru.privitro.barcode.ui.filters.FiltersFragment
import ru.privitro.barcode.ui.input.BarcodeInputFragment
import ru.privitro.barcode.ui.list.ui.LabelsListFragment
import ru.privitro.barcode.ui.preview.PreviewFragment
import ru.privitro.barcode.ui.scanner.ScannerFragment
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment

class BarcodeRouterImpl(override val fragmentManager: FragmentManager, private val container: Int, private val onFinish: () -> Unit) : BarcodeRouter {
    override fun finish() {
        onFinish()
    }

    override fun goTo(fragment: Fragment) {
        // The tag comes from the runtime class, so all instances of one fragment class share a
        // tag.
        val tag = fragment::class.java.simpleName
        if (fragmentManager.findFragmentByTag(tag) != null) {
            // Flag 0 pops only the entries above the one named tag. The existing instance is shown
            // again, because replaceFragment names each entry after its tag.
            fragmentManager.popBackStack(tag, 0)
        } else {
            replaceFragment(container, tag, fragment, true)
        }
    }

    override fun goMain(title: String) {
        goTo(SelectStoreFragment.newInstance(title, false, true))
    }

    override fun goToScanner() {
        goTo(ScannerFragment.instance)
    }

    override fun goToInput() {
        goTo(BarcodeInputFragment.getInstance())
    }

    override fun goToPreview(id: Long) {
        goTo(PreviewFragment.getInstance(id))
    }

    override fun goToAttributes(productInfo: ProductInfo) {
        goTo(AttributesSelectionFragment.getInstance(productInfo))
    }

    override fun goToDetailsFragment(label: Label) {
        goTo(DetailsFragment.getInstance(label))
    }

    override fun goToBtScan() {
        goTo(BtPrintFragment.getInstance())
    }

    override fun goToHistory() {
        goTo(LabelsListFragment.getInstance())
    }

    override fun goToFilters() {
        goTo(FiltersFragment.getInstance())
    }

    override fun backToScanner() {
        // This returns false when no entry named after ScannerFragment exists, and only then is a
        // new scanner opened.
        if (!fragmentManager.popBackStackImmediate(ScannerFragment::class.java.simpleName, 0)) {
            goToScanner()
        }
    }

    override fun goToHistoryAndClearStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE synchronously pops every entry, so History
        // opens above an empty stack.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        goToHistory()
    }

    override fun goToCallibrate() {
        goTo(BtCalibrateFragment.instance)
    }

    override fun goToSelectPrinterType() {
        goTo(SelectPrinterTypeFragment())
    }

    override fun goToTscPrinter() {
        goTo(TscPrinterFragment())
    }

    override val onBackPressedListener: OnBackPressedListener
        get() = object : OnBackPressedListener {
            override fun onBackPressed() {
                // With two or more entries, the manager's last fragment gets the callback first if
                // it implements the listener, and then one entry is popped. With one or none, the
                // host is finished instead.
                if (fragmentManager.backStackEntryCount > 1) {
                    (fragmentManager.fragments.lastOrNull() as? OnBackPressedListener)?.onBackPressed()
                    goBack()
                } else {
                    finish()
                }
            }
        }

}
