/*
 * Drives a TSC label-printer screen with Orbit MVI: it searches for printers and prints a label to
 * a chosen device by MAC address, exposing state (loading flag, printer list) plus one-shot side
 * effects (snackbars, success dialog). Each action runs inside an Orbit intent, which sets
 * isLoading, calls a use case, branches on the Either result and then clears isLoading. Failures
 * are logged and turned into a snackbar by getSnackbarSideEffect. The UI calls checkPermissions
 * first to decide whether to go on.
 */
package ru.privitro.barcode.tscprinter.presentation.viewmodel

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import ru.privitro.barcode.R
import ru.privitro.barcode.tscprinter.domain.models.SearchPrinters
import ru.privitro.barcode.tscprinter.domain.usecases.PrintLabelViaTscUseCase
import ru.privitro.barcode.tscprinter.domain.usecases.SearchPrintersUseCase
import ru.privitro.barcode.tscprinter.presentation.events.TscPrinterSideEffect
import ru.privitro.barcode.tscprinter.presentation.state.TscPrinterState
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.util.LoggingManager

class TscPrinterViewModel(
    private val searchPrintersUseCase: SearchPrintersUseCase,
    private val printLabelViaTscUseCase: PrintLabelViaTscUseCase,
) : ViewModel(), ContainerHost<TscPrinterState, TscPrinterSideEffect> {

    /**
     * State starts from a default TscPrinterState and is changed only through reduce inside
     * intents.
     */
    override val container: Container<TscPrinterState, TscPrinterSideEffect> =
        container<TscPrinterState, TscPrinterSideEffect>(TscPrinterState())

    fun searchForPrinters() {
        intent {
            // Loading is raised before the suspending search call, so progress shows for the whole
            // search.
            reduce { state.copy(isLoading = true) }

            when (val searchResult = searchPrintersUseCase.execute()) {
                is Either.Left -> {
                    LoggingManager.log("searchPrintersUseCase.execute() error ${searchResult.value.stackTraceToString()}", true)
                    // On error the list is emptied, so devices from an earlier search are no
                    // longer offered.
                    reduce { state.copy(printers = emptyList(), isLoading = false) }
                    postSideEffect(getSnackbarSideEffect(searchResult.value))
                }

                is Either.Right -> {
                    LoggingManager.log("searchPrintersUseCase.execute()  ${searchResult.value}")
                    when (val searchPrinters = searchResult.value) {
                        SearchPrinters.BluetoothNotEnabled -> {
                            // BluetoothNotEnabled and Timeout clear only the loading flag and
                            // leave any earlier printer list in place.
                            reduce { state.copy(isLoading = false) }
                            postSideEffect(TscPrinterSideEffect.Snackbar(messageResId = R.string.bc_need_bluetooth_enable))
                        }

                        SearchPrinters.Timeout -> {
                            reduce { state.copy(isLoading = false) }
                            postSideEffect(TscPrinterSideEffect.Snackbar(messageResId = R.string.bc_no_printers_found))
                        }

                        is SearchPrinters.Success -> {
                            reduce { state.copy(printers = searchPrinters.printers, isLoading = false) }
                        }
                    }
                }
            }
        }
    }

    fun print(macAddress: String) {
        intent {
            reduce { state.copy(isLoading = true) }
            when (val printResult = printLabelViaTscUseCase.execute(macAddress)) {
                is Either.Left -> {
                    LoggingManager.log("printLabelViaTscUseCase error ${printResult.value.stackTraceToString()}", true)
                    postSideEffect(getSnackbarSideEffect(printResult.value))
                }

                is Either.Right -> {
                    postSideEffect(TscPrinterSideEffect.PrintSuccessDialog)
                }
            }
            // Both branches reach this line, so one reset clears loading after both an error and a
            // success.
            reduce { state.copy(isLoading = false) }
        }
    }

    /**
     * Returns at once: true lets the caller go on. On false, the snackbar and then
     * launchPermissionsAction run later inside the intent, after this call has already returned
     * false.
     */
    fun checkPermissions(hasAllPermissions: Boolean, launchPermissionsAction: () -> Unit): Boolean {
        return if (hasAllPermissions) {
            true
        } else {
            intent {
                postSideEffect(
                    TscPrinterSideEffect.Snackbar(
                        messageResId = R.string.bc_need_all_permissions_for_bluetooth
                    )
                )

                launchPermissionsAction()
            }

            false
        }
    }

    /**
     * A null exception, or one with no message, falls back to the generic unknown-error string. An
     * exception whose message is "Socket closed" shows that text as it is.
     */
    private fun getSnackbarSideEffect(exception: Throwable?): TscPrinterSideEffect.Snackbar {
        return exception?.let { e ->
            e.message?.let {
                TscPrinterSideEffect.Snackbar(textMessage = it)
            }
        } ?: TscPrinterSideEffect.Snackbar(messageResId = R.string.core_unknown_error)
    }
}
