/*
 * Provides the two argument-free navigation actions that leave the scanner screen; the private
 * constructor leaves only the companion factories usable.
 */
package ru.privitro.goodinfo.ui.scanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.privitro.goodinfo.R

class ScannerBarcodeFragmentDirections private constructor() {
    companion object {
        fun scannerToInput(): NavDirections = ActionOnlyNavDirections(R.id.scannerToInput)

        fun scannerToCardInfo(): NavDirections = ActionOnlyNavDirections(R.id.scannerToCardInfo)
    }
}
