package ru.privitro.barcode.print.state

import androidx.annotation.StringRes
import ru.privitro.barcode.R
import ru.privitro.barcode.ui.bt.common.Printer

/**
 * Sealed class representing the UI state of the printing process.
 */
sealed class PrintState {

    /**
     * An operation is in progress.
     * @param messageResId The string resource ID for the progress message.
     */
    data class InProgress(@StringRes val messageResId: Int = R.string.bc_please_wait_message) : PrintState()

    /**
     * The UI is in a ready state.
     * @param isListEmpty A flag indicating if the list is empty.
     */
    data class Ready(val isListEmpty: Boolean = false) : PrintState()

    /**
     * An error occurred while searching.
     * @param message A human-readable error message to display.
     */
    data class SearchError(val message: String) : PrintState()

    /**
     * A print job is running.
     * @param message A message describing the current printing step.
     */
    data class Printing(val message: String) : PrintState()

    /**
     * The print job completed successfully.
     */
    object PrintSuccess : PrintState()

    /**
     * An error occurred during a print job that allows for a retry.
     * @param message A human-readable error message.
     * @param repeatWithPrinter The printer to repeat the print job with.
     */
    data class PrintError(val message: String, val repeatWithPrinter: Printer) : PrintState()

    /**
     * A fatal error occurred.
     * @param message A human-readable error message.
     */
    data class PrintErrorFatal(val message: String) : PrintState()
}
