package ru.privitro.wrs.documentapplications.ui.common

import java.util.Date
import ru.privitro.wrs.documentapplications.ui.common.model.EmployeeUI

/**
 * States of the create/edit application screen, including the dialogs it shows.
 */
sealed class CreateDAViewState {
    object Loading : CreateDAViewState()

    object SuccessfulLoad : CreateDAViewState()

    data class Failure(val error: Throwable) : CreateDAViewState()

    /** Opens the date picker on date for the period's start (isStartDate) or end. */
    data class ShowDatePickerDialog(val date: Date?, val isStartDate: Boolean) : CreateDAViewState()

    /** Opens the employee list with employee, if any, selected. */
    data class ShowEmployeeSelectDialog(val employee: EmployeeUI?) : CreateDAViewState()

    object ShowExitWarningDialog : CreateDAViewState()

    object ShowDeleteConfirmationDialog : CreateDAViewState()

    /** The application was sent; message is the server's answer. */
    data class ShowApplicationSendSucceededDialog(val message: String) : CreateDAViewState()

    data class ShowApplicationSendFailedDialog(val error: Throwable) : CreateDAViewState()

    /** The screen closes. */
    object Finish : CreateDAViewState()
}
