/*
 * Defines navigation between screens on top of a FragmentManager. Implementers supply the manager,
 * the screen targets and a back-press listener. The default methods build on those: goBack pops
 * the stack, replaceFragment runs one replace transaction, and onBackPressed hands off to the
 * listener.
 */
package ru.privitro.barcode.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.privitro.barcode.models.view.Label
import ru.privitro.barcode.models.view.ProductInfo

interface BarcodeRouter {
    val fragmentManager: FragmentManager

    fun goTo(fragment: Fragment)

    fun goMain(title: String)

    fun finish()
    fun backToScanner()
    /**
     * popBackStack is asynchronous and does nothing when the back stack is empty.
     */
    fun goBack() {
        fragmentManager.popBackStack()
    }

    fun goToScanner()
    fun goToInput()
    fun goToPreview(id: Long)
    fun goToAttributes(productInfo: ProductInfo)
    fun goToDetailsFragment(label: Label)
    fun goToBtScan()
    fun goToHistory()
    fun goToHistoryAndClearStack()
    fun goToCallibrate()
    fun goToSelectPrinterType()
    fun goToTscPrinter()

    fun goToFilters()

    /**
     * The tag names both the fragment and its back-stack entry. With a null tag the fragment is
     * untagged, and the entry takes the class's simple name, e.g. "ScannerFragment".
     */
    fun replaceFragment(containerId: Int, tag: String?, fragment: Fragment, addToBackStack: Boolean = false) {
        with(fragmentManager.beginTransaction()) {
            tag?.let { replace(containerId, fragment, it) } ?: replace(containerId, fragment)
            if (addToBackStack) addToBackStack(tag ?: fragment.javaClass.getSimpleName())
            // commit only schedules the transaction, so a findFragmentByTag right after this call
            // may not see the fragment yet.
            commit()
        }
    }

    fun onBackPressed() {
        onBackPressedListener.onBackPressed()
    }

    val onBackPressedListener: OnBackPressedListener
}
