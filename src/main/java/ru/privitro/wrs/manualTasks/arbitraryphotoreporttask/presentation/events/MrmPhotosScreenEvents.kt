/*
 * One-time screen events: a message given by string resource or by plain text, and a task closed
 * normally or offline.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.events

import androidx.annotation.StringRes

sealed class MrmPhotosScreenEvents {
    data class ShowMessage(@StringRes val resId: Int) : MrmPhotosScreenEvents()
    data class ShowTextMessage(val text: String) : MrmPhotosScreenEvents()
    data object TaskClosed : MrmPhotosScreenEvents()
    data object TaskClosedOffline : MrmPhotosScreenEvents()
}
