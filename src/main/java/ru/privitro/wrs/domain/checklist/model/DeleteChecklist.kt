/*
 * Closed set of singleton outcomes that a checklist deletion can report.
 */
package ru.privitro.wrs.domain.checklist.model

sealed class DeleteChecklist {
    object LocalChecklistDeleteSuccess: DeleteChecklist()
    object RemoteChecklistDeleteSuccess: DeleteChecklist()
    object WaitChecklistsSyncNow: DeleteChecklist()
}
