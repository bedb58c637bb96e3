/*
 * Exposes two argument-free navigation actions toward the scanner, each only wrapping a resource
 * action id; the class itself cannot be instantiated.
 */
package ru.privitro.wrs.orgstruct.ui.selectStore

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.privitro.goodinfo.R

class SelectStoreFragmentDirections private constructor() {
    companion object {
        fun sapListToScanner(): NavDirections {
            return ActionOnlyNavDirections(R.id.sapListToScanner)
        }

        fun sapListToScannerAsTop(): NavDirections {
            return ActionOnlyNavDirections(R.id.sapListToScannerAsTop)
        }
    }
}
