/*
 * One-shot checklist screen events: a refresh after a delete, or a message built from a Context.
 */
package ru.privitro.wrs.ui.list.presentation.events

import android.content.Context

sealed class ChecklistsEvent {

    object UpdateChecklistsAfterDelete: ChecklistsEvent()
    class ShowMessage(
        val messageProvider: (Context) -> String,
    ) : ChecklistsEvent()
}
