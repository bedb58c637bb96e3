package ru.privitro.barcode.ui.bt.callibrate

import ru.privitro.barcode.ui.bt.common.Printer

/**
 * Screen state of the printer calibration.
 */
sealed class CallibrateState {
    /** Searching for printers to choose from. */
    object Discovery : CallibrateState()

    /** Settings are being sent; message tells which printer. */
    data class Callibrating(val message: String) : CallibrateState()

    /** The printer took the settings. */
    object Success : CallibrateState()

    /** Calibrating printer failed with message. */
    data class CallibrateError(val message: String, val printer: Printer) : CallibrateState()
}
