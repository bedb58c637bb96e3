/*
 * View model for printer-type selection: an Orbit container whose state lists the printer types.
 * The state is set once at creation and nothing here changes it. Side effects use the same state
 * type.
 */
package ru.privitro.barcode.printertype.presentation.viewmodel

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import ru.privitro.barcode.printertype.presentation.states.SelectPrinterTypeState

class SelectPrinterTypeViewModel : ViewModel(), ContainerHost<SelectPrinterTypeState, SelectPrinterTypeState> {

    override val container: Container<SelectPrinterTypeState, SelectPrinterTypeState> =
        container<SelectPrinterTypeState, SelectPrinterTypeState>(SelectPrinterTypeState())
}
